package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class EmulatorChecker implements Runnable {

    public final RegistrationManager worker;

    public EmulatorChecker(RegistrationManager worker) {
        this.worker = worker;
    }

    /**
     * Decodes a class and a method name, then invokes that static method reflectively.
     */
    public static boolean invokeHiddenCheck() throws Throwable {
        int first = SeedKey.get() ^ 0x3950118e;
        short seed = (short) (SeedKey.get() ^ 0x389b);
        short step = (short) (first ^ SeedKey.get());
        int[] codes = new int[25];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.readChar();
            Strategy strategy = Strategy.forCode(codePoint);
            int offset = strategy.offsetOf(codePoint);
            int key = seed ^ (count * step);
            codes[count] = strategy.mapChar(key + offset);
            count++;
        }
        Class<?> type = a_2.g(codes, 0, count);
        int nameSalt = SaltKey.get() ^ 0x6b08597e;
        Method method = type.getDeclaredMethod(StringDecoder.decode("", (short) (nameSalt ^ DispatchKey.get())), null);
        Object result;
        try {
            method.setAccessible(true);
            result = method.invoke(null, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return (Boolean) result;
    }

    // Does nothing unless the selector matches the runtime dispatch key.
    private Object handle(int selector, Object... args) {
        if (selector % (DispatchKey.get() ^ 0x1b01ea8) != 995) {
            return null;
        }
        RegistrationManager.triggerInitialize(worker);
        return null;
    }

    @Override
    public final void run() {
        handle(99155);
    }

    public Object dispatch(int selector, Object... args) {
        return handle(selector, args);
    }
}
