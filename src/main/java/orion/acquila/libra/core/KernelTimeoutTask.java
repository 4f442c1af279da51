/*
 * A Runnable that acts on the kernel session held through AppContextHolder. If that session is
 * both started and finished, it only logs a warning. Otherwise it marks the kernel timed out, logs
 * an error, sends an empty transmission, stops the kernel and calls the listener's onTimeout. Log
 * texts are rebuilt from encoded character streams. A static helper finds a parameterless static
 * method by reflection and returns its long result.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.interfaces.L2KernelListener;
import com.pelriren.pelnelin.log.PelneLinLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class KernelTimeoutTask implements Runnable {
    final AppContextHolder kernel;
    final L2KernelListener listener;

    public KernelTimeoutTask(AppContextHolder kernel, L2KernelListener listener) {
        this.kernel = kernel;
        this.listener = listener;
    }


    /**
     * The method is looked up with no parameter types and invoked with a null receiver, so it must
     * be static and parameterless; the cast unboxes a Long.
     */
    public static long getTimeoutMillis() throws Throwable {
        // Decode the name of the class that declares the static method
        short base = (short) (MixKey.getKey() ^ 0xfffffcb9);
        short offset = (short) (MixKey.getKey() ^ 0xffff8ac6);
        int[] classChars = new int[25];
        CharCursor cursor = new CharCursor("");
        int classLength = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            int value = codec.toCode(code);
            // Each character is the value minus (base + position), plus offset.
            classChars[classLength] = codec.fromCode(value - (base + classLength) + offset);
            classLength++;
        }
        Class<?> cls = a_2.g(classChars, 0, classLength);
        int mask = MaskKey.getKey() ^ 0x6b084637;
        // The method-name key mixes MaskKey with SaltKey.
        short nameKey = (short) (mask ^ SaltKey.getKey());
        Method declaredMethod = cls.getDeclaredMethod(MethodNameDecoder.decode("", nameKey));

        try {
            declaredMethod.setAccessible(true);
            return (long) declaredMethod.invoke(null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private Object handleTimeout(int dispatchKey, Object... params) {
        // Only remainder 995 acts; any other key returns null.
        if (!(dispatchKey % (ConstantPool.getKey() ^ 0x1b01ea8) == 995)) {
            return null;
        }

        // Started and finished together takes the warning path; any other state is treated as a
        // timeout.
        if (AppContextHolder.getSession(kernel).isStarted() && AppContextHolder.getSession(kernel).isFinished()) {
            String simpleName = this.getClass().getSimpleName();
            short base = (short) ~(MixKey.getKey() ^ 0x786f);
            short offset = (short) (MixKey.getKey() ^ 0xffffd198);
            int[] chars = new int[49];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int code = cursor.next();
                CharCodec codec = CharCodec.of(code);
                int value = codec.toCode(code);
                // Characters here are base + position + value + offset.
                chars[length] = codec.fromCode(base + length + value + offset);
                length++;
            }
            PelneLinLogger.w(simpleName, new String(chars, 0, length));
        } else {
            // The flag is set first, so it already holds when stop() and onTimeout() run.
            AppContextHolder.setTimedOut(kernel, true);
            short base = (short) (SaltKey.getKey() ^ 0x1692);
            int[] chars = new int[19];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int code = cursor.next();
                CharCodec codec = CharCodec.of(code);
                int value = codec.toCode(code);
                // Characters here are three times base, plus position, plus value.
                chars[length] = codec.fromCode(base + base + base + length + value);
                length++;
            }
            String log = new String(chars, 0, length);
            // The same message is logged twice, once without a tag and once tagged with the
            // class's simple name.
            PelneLinLogger.e(log);
            // Sends a zero-length byte array.
            AppContextHolder.getTransport(kernel).transmit(new byte[]{});
            PelneLinLogger.e(this.getClass().getSimpleName(), log);

            kernel.stop();
            listener.onTimeout();
        }
        return null;
    }

    @Override
    public void run() {
        // Acts only if this fixed key lands on 995.
        handleTimeout(59891);
    }

    public Object invoke(int dispatchKey, Object... params) {
        return handleTimeout(dispatchKey, params);
    }
}
