/*
 * Stores a signed record through the database DAO when run on a worker, then signals a waiting
 * thread. It decodes a class name and a method name from character data, invokes that method
 * reflectively on the application context to get a Context, and inserts the target record through
 * the DAO obtained from that Context. A caller that waits must use the same lock object and check
 * the first element of the shared boolean array, which is set only after the insert returns. The
 * static pickIndex helper decodes names the same way and reduces the invoked method's double
 * result modulo max.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RunnableTask implements Runnable {

    final TaskOwner owner;
    final SignedRecord target;
    /**
     * Monitor shared with the waiting caller; notifyAll is called on it only after doneFlags[0] is
     * set while holding it.
     */
    final Object lock;
    /**
     * Only element 0 is written, and only to true, after a successful insert.
     */
    final boolean[] doneFlags;

    public RunnableTask(TaskOwner owner, SignedRecord target, Object lock, boolean[] doneFlags) {
        this.owner = owner;
        this.target = target;
        this.lock = lock;
        this.doneFlags = doneFlags;
    }

    // Returns 0 when the decoded class or method cannot be resolved or invoked.
    public static int pickIndex(int max) {
        // The expression ~a & k | ~k & a is bitwise XOR, so xor and shift are each an entropy read
        // XORed with a constant and truncated to 16 bits.
        int entropy = SecureRng.getEntropyValue();
        short xor = (short) (~entropy & 0x1364 | ~0x1364 & entropy);
        entropy = SecureRng.getEntropyValue();
        short shift = (short) (~entropy & 0x73dc | ~0x73dc & entropy);

        int[] chars = new int[14];
        CharCursor2 cursor = new CharCursor2("");
        int r = 0;
        int pos = 0;
        while (cursor.hasNext()) {
            int c = cursor.readChar();
            CharDecoder2 codec = CharDecoder2.forCode(c);
            int offset = codec.offsetOf(c);
            int step = pos * shift;
            // Each decoded value is the codec offset minus (pos * shift XOR xor), mapped back
            // through the same codec that classified the input char.
            chars[pos] = codec.mapChar(offset - (~step & xor | ~xor & step));
            // (pos | 1) + (pos & 1) equals pos + 1 for every pos: pos 2 gives 3 + 0, pos 3 gives 3
            // + 1.
            pos = (pos | 1) + (pos & 1);
        }
        String className = new String(chars, 0, pos);

        Class<?> clazz;
        try {
            // Any failure to resolve the class returns r, which is still 0.
            clazz = Class.forName(className);
        } catch (Exception e) {
            return r;
        }

        int entropy1 = ValueCache.getCachedValue();
        // 0xffffd186 is the complement of 0x2e79, so (~a | k) & (a | ~k) makes mask1 the XNOR of
        // the cached value and 0x2e79.
        short mask1 = (short) ((~entropy1 | 0x2e79) & (entropy1 | 0xffffd186));

        int[] nameChars = new int[6];
        CharCursor2 nameCursor = new CharCursor2("");
        int namePos = 0;
        while (nameCursor.hasNext()) {
            int c = nameCursor.readChar();
            CharDecoder2 codec = CharDecoder2.forCode(c);
            int offset = codec.offsetOf(c);
            short[] keys = ReceiverRegistrar.keyTable;
            short k1 = keys[namePos % keys.length];
            int step = mask1 + mask1;
            int addend = namePos;
            // Adds namePos into step using XOR for the sum and AND shifted left for the carry, so
            // step ends as 2 * mask1 + namePos; mask1 3 and namePos 1 give 7.
            while (addend != 0) {
                int partial = step ^ addend;
                addend = (step & addend) << 1;
                step = partial;
            }
            int mixed = k1 ^ step;
            // (a & b) + (a | b) equals a + b, so the mapped value is offset plus (key entry XOR
            // step).
            nameChars[namePos] = codec.mapChar((mixed & offset) + (offset | mixed));
            namePos = (namePos | 1) + (namePos & 1);
        }
        String methodName = new String(nameChars, 0, namePos);
        try {
            // The method is looked up with no parameter types and invoked with a null receiver, so
            // it must be static and take no arguments; a non-double result makes the cast throw
            // and the call return 0.
            Method method = clazz.getDeclaredMethod(methodName);
            double v = (double) method.invoke(null);
            double value = 100 * v;
            int val = (int) value;
            // The double is scaled by 100 and truncated, then reduced modulo max: 0.4271 becomes
            // 42, and max 10 gives 2. A negative value stays negative, and max 0 throws
            // ArithmeticException, which is caught so 0 is returned.
            return val % max;
        } catch (Exception e) {
        }
        return r;
    }

    private Object dispatch(int op, Object... args) {
        try {
            // Only ops whose remainder modulo the DispatchKey-derived divisor is 995 do any work;
            // every other op returns null with no side effects.
            if (op % (DispatchKey.value() ^ 0x1b01ea8) != 995) {
                return null;
            }
            Context context = AppContextHolder.instance;

            int shiftKey = ShiftKey.value();
            // 0xffffd65b is the complement of 0x29a4, so mask is shiftKey XNOR 0x29a4; the
            // subtracted term (mask | pos) & (~mask | ~pos) is mask XOR pos.
            short mask = (short) ((~shiftKey | 0xffffd65b) & (shiftKey | 0x29a4));
            int[] chars = new int[23];
            CharCursor2 decodec = new CharCursor2("");
            int pos = 0;
            while (decodec.hasNext()) {
                int carry = 1;
                int c = decodec.readChar();
                CharDecoder2 codec = CharDecoder2.forCode(c);
                chars[pos] = codec.mapChar(codec.offsetOf(c) - ((mask | pos) & (~mask | ~pos)));
                while (carry != 0) {
                    int partial = pos ^ carry;
                    carry = (pos & carry) << 1;
                    pos = partial;
                }
            }
            Class<?> clazz = a_2.g(chars, 0, pos);

            short base = (short) (SaltKey.value() ^ 0x3edc);
            short stride = (short) (SaltKey.value() ^ 0x58ea);
            int[] nameChars = new int[21];
            CharCursor2 nameCursor = new CharCursor2("");
            int namePos = 0;
            while (nameCursor.hasNext()) {
                int c = nameCursor.readChar();
                CharDecoder2 codec = CharDecoder2.forCode(c);
                int offset = codec.offsetOf(c);
                int step = namePos * stride;
                int mixed = (~step | ~base) & (step | base);
                nameChars[namePos] = codec.mapChar((mixed & offset) + (offset | mixed));
                namePos++;
            }
            Method method = a_2.x(nameChars, 0, namePos, clazz, null);
            Object instance;
            try {
                // setAccessible lets a non-public method be called; it is invoked with the
                // application context as receiver and no arguments, and its result is cast to
                // Context below.
                method.setAccessible(true);
                instance = method.invoke(context);
            } catch (InvocationTargetException e) {
                // Unwrapping rethrows the invoked method's own exception, which the outer catch
                // then propagates unchanged.
                throw e.getCause();
            }

            // The insert happens before the flag is set, so a woken waiter sees a finished insert;
            // if the insert throws, the flag stays false and no one is notified.
            PelneLinDatabase.getInstance((Context) instance).getPelneLinDao().insertSignedRecord(target);

            synchronized (lock) {
                doneFlags[0] = true;
                lock.notifyAll();
                return null;
            }
        } catch (Throwable undeclared) {
            // Rethrows any Throwable, checked or not, without wrapping, so run can propagate it
            // although Runnable declares no exceptions.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void run() {
        // Always passes the same op, so whether the insert happens depends only on that op's
        // remainder check in dispatch.
        dispatch(111425);
    }

    public Object invoke(int op, Object... args) {
        return dispatch(op, args);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
