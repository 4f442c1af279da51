/*
 * Schedules a session timeout on a looper thread. When run with a selector whose remainder is 995,
 * it obtains a Looper from a reflectively invoked static method and wraps it in a Handler. It
 * stores that Handler and a new TimeoutHandler in the KernelSession, then reads both back. Finally
 * it reflectively calls a two-argument method on the Handler, passing the pending task and
 * PelneLinInfo's L2 host response timeout. Each class and method name is built at run time as code
 * points that combine cursor characters with keys drawn from random sources. checkReady uses the
 * same approach to call a static no-argument method and returns its boolean result.
 */
package orion.acquila.libra.core;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.utils.PelneLinInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HandlerTask implements Runnable {
    /**
     * The session whose handler and pending task this task creates and schedules.
     */
    final KernelSession service;

    public HandlerTask(KernelSession service) {
        this.service = service;
    }

    /**
     * Acts only when the selector's remainder is 995; every other selector returns null. Any
     * Throwable, including the cause unwrapped from InvocationTargetException, is rethrown
     * unchecked.
     */
    private Object runOnMainThread(int i, Object... args) {
        try {
            if (i % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
                return null;
            }
            KernelSession session = service;
            // Resolves the class that supplies the looper
            int seed = RandomSource3.nextInt();
            // This and/or/not form equals seed XOR 0xad2, truncated to short.
            short key = (short) (~seed & 0xad2 | ~0xad2 & seed);
            int[] codes = new int[17];
            StringCursor cursor = new StringCursor("");
            int index = 0;
            while (cursor.hasRemainingText()) {
                int code = cursor.readChar();
                Strategy strategy = Strategy.forCode(code);
                int offset = strategy.offsetOf(code);
                int sum = key;
                int carry = index;
                // Adds index to sum with a carry loop that is equivalent to sum + index. For
                // example, sum 5 and carry 3 give 6/2, then 4/4, then 0/8, then 8/0, so sum ends
                // at 8.
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (carry & sum) << 1;
                    sum = partial;
                }
                while (offset != 0) {
                    int partial = sum ^ offset;
                    offset = (offset & sum) << 1;
                    sum = partial;
                }
                codes[index] = strategy.mapChar(sum);
                // Equivalent to index + 1. Index 2 gives (3) + 0 = 3, and index 3 gives 3 + 1 = 4.
                index = (index | 1) + (index & 1);
            }
            // codes holds 17 entries, so a cursor yielding more characters would throw
            // ArrayIndexOutOfBoundsException.
            Class targetClass = a_2.g(codes, 0, index);
            // Resolves the static method returning the looper
            int seed2 = RandomSource3.nextInt();
            // Each short here is a seed XORed with a constant, because 0xffffd33a and 0xffffca84
            // are the complements of 0x2cc5 and 0x357b.
            short key2 = (short) ((~seed2 | 0xffffd33a) & (seed2 | 0x2cc5));
            int seed3 = RandomSource3.nextInt();
            short shift = (short) ((~seed3 | 0xffffca84) & (seed3 | 0x357b));
            int[] codes2 = new int[13];
            StringCursor cursor2 = new StringCursor("");
            int index2 = 0;
            while (cursor2.hasRemainingText()) {
                int code = cursor2.readChar();
                Strategy strategy = Strategy.forCode(code);
                int offset = strategy.offsetOf(code);
                int sum = key2;
                int carry = index2;
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (carry & sum) << 1;
                    sum = partial;
                }
                // Each code point is offset minus (key2 + index2), plus shift.
                int value = offset - sum;
                int addend = shift;
                while (addend != 0) {
                    int partial = value ^ addend;
                    addend = (value & addend) << 1;
                    value = partial;
                }
                codes2[index2] = strategy.mapChar(value);
                index2 = (index2 | 1) + (index2 & 1);
            }
            Method looperMethod = a_2.p(codes2, 0, index2, targetClass, null);
            Object result;
            try {
                looperMethod.setAccessible(true);
                // A null receiver means a static call, and a null argument array means no
                // arguments. Unwrapping InvocationTargetException lets the method's own exception
                // propagate.
                result = looperMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // A return value that is not a Looper fails here with ClassCastException.
            Looper looper = (Looper) result;
            // Both values must be stored in the session before the next two lines read them back;
            // otherwise the scheduling call would receive stale or null values.
            KernelSession.setHandler(session, new Handler(looper));
            KernelSession.setPendingTask(service, new TimeoutHandler(this));
            Handler handler = KernelSession.getHandler(service);
            Runnable pendingTask = KernelSession.getPendingTask(service);
            long l2HostResponseTimeoutMs = PelneLinInfo.getL2HostResponseTimeoutMs();
            // Resolves the class whose method schedules the pending task
            int seed4 = PcgRandom.getInt();
            // Equivalent to seed4 XOR 0x5e25.
            short key3 = (short) (~seed4 & 0x5e25 | ~0x5e25 & seed4);
            int[] codes3 = new int[18];
            StringCursor cursor3 = new StringCursor("");
            int index3 = 0;
            while (cursor3.hasRemainingText()) {
                int code = cursor3.readChar();
                Strategy strategy = Strategy.forCode(code);
                int offset = strategy.offsetOf(code);
                // mixed is key3 XOR index3. The next line's (mixed & offset) + (mixed | offset)
                // equals mixed + offset; for example, 6 and 3 give 2 + 7 = 9.
                int mixed = ~key3 & index3 | ~index3 & key3;
                codes3[index3] = strategy.mapChar((mixed & offset) + (mixed | offset));
                int step = 1;
                // Increments index3 by one using the carry loop.
                while (step != 0) {
                    int partial = index3 ^ step;
                    step = (step & index3) << 1;
                    index3 = partial;
                }
            }
            Class receiverClass = a_2.g(codes3, 0, index3);
            // Resolves the type of the first parameter
            short key4 = (short) (RandomSource3.nextInt() ^ 0x7e07);
            int seed5 = RandomSource3.nextInt();
            short shift2 = (short) (~seed5 & 0x30d8 | ~0x30d8 & seed5);
            int[] codes4 = new int[18];
            StringCursor cursor4 = new StringCursor("");
            int index4 = 0;
            while (cursor4.hasRemainingText()) {
                int code = cursor4.readChar();
                Strategy strategy = Strategy.forCode(code);
                int offset = strategy.offsetOf(code);
                int sum = key4;
                int carry = index4;
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = partial;
                }
                while (offset != 0) {
                    int partial = sum ^ offset;
                    offset = (sum & offset) << 1;
                    sum = partial;
                }
                codes4[index4] = strategy.mapChar(sum + shift2);
                int step = 1;
                while (step != 0) {
                    int partial = index4 ^ step;
                    step = (index4 & step) << 1;
                    index4 = partial;
                }
            }
            // getMethod matches parameter types exactly, so the first built class must equal the
            // method's declared first parameter type. The second parameter is the primitive long,
            // which receives the autoboxed timeout.
            Class[] parameterTypes = {a_2.g(codes4, 0, index4), long.class};
            Object[] arguments = {pendingTask, l2HostResponseTimeoutMs};
            // Resolves the name of the scheduling method
            short key5 = (short) (RandomSource3.nextInt() ^ 0x5e05);
            int[] codes5 = new int[11];
            StringCursor cursor5 = new StringCursor("");
            int index5 = 0;
            while (cursor5.hasRemainingText()) {
                int code = cursor5.readChar();
                Strategy strategy = Strategy.forCode(code);
                int offset = strategy.offsetOf(code);
                // Adding key5 to itself and then adding key5 again leaves sum at 3 × key5; for
                // example, key5 4 gives 12.
                int addend = key5;
                int sum = addend;
                while (addend != 0) {
                    int partial = sum ^ addend;
                    addend = (addend & sum) << 1;
                    sum = partial;
                }
                int addend2 = key5;
                while (addend2 != 0) {
                    int partial = sum ^ addend2;
                    addend2 = (addend2 & sum) << 1;
                    sum = partial;
                }
                codes5[index5] = PathIndexUtil.tjAtSumThree(sum, index5, offset, strategy);
                index5++;
            }
            // getMethod finds public methods only, including inherited ones; a missing one throws
            // NoSuchMethodException, which is rethrown unchecked below.
            Method scheduleMethod = receiverClass.getMethod(new String(codes5, 0, index5), parameterTypes);
            try {
                scheduleMethod.setAccessible(true);
                // Invoked on the Handler stored above, with the TimeoutHandler and the timeout in
                // milliseconds as arguments.
                scheduleMethod.invoke(handler, arguments);
                return null;
            } catch (InvocationTargetException e2) {
                throw e2.getCause();
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Static and independent of any session; it can be called without a HandlerTask instance. The
     * result is unboxed, so a null return throws NullPointerException.
     */
    public static boolean checkReady() throws Throwable {
        // Resolves the class holding the check
        int mask = SecureRng.nextInt3() ^ 0xd2535253;
        int seed = PcgRandom.getInt();
        // Equivalent to mask XOR seed.
        short key = (short) (mask & ~seed | ~mask & seed);
        int[] codes = new int[25];
        StringCursor cursor = new StringCursor("");
        int index = 0;
        while (cursor.hasRemainingText()) {
            int code = cursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            int addend = key;
            int sum = addend;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = partial;
            }
            // (sum & key) + (sum | key) equals sum + key, and sum is already 2 × key, so total is
            // 3 × key.
            int total = (sum & key) + (sum | key);
            codes[index] = a_2.w(total & index, total | index, offset, strategy);
            index++;
        }
        Class targetClass = a_2.g(codes, 0, index);
        // Resolves the static check method
        int seed2 = MersenneTwister.nextInt();
        // & binds tighter than ^, and the two constants are complements. The value is therefore
        // seed2 XOR 0x3950546d XOR a second MersenneTwister draw, truncated to short. The two
        // draws are taken in this order.
        short key2 = (short) ((~seed2 | 0xc6afab92) & (0x3950546d | seed2) ^ MersenneTwister.nextInt());
        // Sized for at most 5 code points.
        int[] codes2 = new int[5];
        StringCursor cursor2 = new StringCursor("");
        int index2 = 0;
        while (cursor2.hasRemainingText()) {
            int code = cursor2.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            int addend = key2;
            int sum = addend;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = partial;
            }
            codes2[index2] = a_2.w(sum, index2, offset, strategy);
            int step = 1;
            while (step != 0) {
                int partial = index2 ^ step;
                step = (index2 & step) << 1;
                index2 = partial;
            }
        }
        Method checkMethod = a_2.p(codes2, 0, index2, targetClass, null);
        Object objInvoke;
        try {
            checkMethod.setAccessible(true);
            objInvoke = checkMethod.invoke(null, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return (Boolean) objInvoke;
    }

    /**
     * Uses a fixed selector that must reduce to 995, or run returns without scheduling anything.
     */
    @Override // java.lang.Runnable
    public void run() {
        runOnMainThread(85658);
    }

    /**
     * Lets callers run the same body with their own selector; only remainder 995 has any effect.
     */
    public Object invoke(int i, Object... args) {
        return runOnMainThread(i, args);
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown without declaring it. The method
     * never returns normally, so callers write throw in front of the call only to satisfy the
     * compiler.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
