/*
 * Runs as a Runnable a reflective call to a static no-argument method, whose class and method are
 * located from character codes built at run time, then casts the returned object to DeviceReporter
 * and calls scheduleReport. The work happens only when the selector reduced by the key-derived
 * divisor leaves 995, and run and dispatchReflective both feed that switch.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveInvoker implements Runnable {
    private Object runReflectiveCase(int selector, Object... args) {
        switch (selector % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 995:
                try {
                    int i = PcgRandom.getInt();
                    short s = (short)(i ^ 0x6D26);

                    // decode the target class name
                    int[] decoded = new int[25];
                    int idx = 0;
                    // Each code is classified by Strategy.forCode and turned into an offset; a_2.w
                    // combines it with the AND and OR of the position and three times s, and idx
                    // ends as the number of codes written, at most 25.
                    for (StringCursor cursor = new StringCursor(""); cursor.hasNext(); idx++) {
                        int code = cursor.readChar();
                        Strategy strategy = Strategy.forCode(code);
                        int offset = strategy.offsetOf(code);

                        int sum = s + s + s;
                        decoded[idx] = a_2.w(sum & idx, sum | idx, offset, strategy);
                    }

                    Class<?> targetClass = a_2.g(decoded, 0, idx);

                    int i2 = ValueCache.getCachedValue();
                    // (~i2 | m) & (i2 | ~m) equals ~(i2 ^ m), and 0xFFFFFB6D is the complement of
                    // 0x492, so s2 is i2 XOR the complement of 0x492, cut to a short.
                    short s2 = (short)((~i2 | 0x492) & (i2 | 0xFFFFFB6D));

                    // decode the static method name
                    int[] decoded2 = new int[2];
                    int idx2 = 0;
                    for (StringCursor cursor2 = new StringCursor(""); cursor2.hasNext(); idx2++) {
                        int code2 = cursor2.readChar();
                        Strategy strategy2 = Strategy.forCode(code2);
                        int offset2 = strategy2.offsetOf(code2);

                        // The offset is lowered by twice s2 plus the position before Strategy maps
                        // it back to a code.
                        decoded2[idx2] = strategy2.mapChar(offset2 - (s2 + s2 + idx2));
                    }

                    Method method = a_2.p(decoded2, 0, idx2, targetClass, null);
                    Object result;
                    try {
                        // invoke with a null receiver works only because the located method is
                        // static; setAccessible also lets it reach a non-public one.
                        method.setAccessible(true);
                        result = method.invoke(null);
                    } catch (InvocationTargetException e) {
                        // Unwrapping rethrows the target's own exception, which the outer catch
                        // passes on unchanged through sneakyThrow.
                        throw e.getCause();
                    }
                    ((DeviceReporter)result).scheduleReport();
                    return null;
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            default:
                return null;
        }
    }

    public static void resetFlag(float f) {
        // The right side of the OR alone clears the path whenever f is below the length of
        // Bootstrap9.tag.
        if (f < 0.0f && Math.log(f) > 0.0d && (short)f <= CertificateHasher.threshold || f < (float)Bootstrap9.tag.length()) {
            ReflectiveInvoker5.path = "";
        }
    }

    @Override
    public void run() {
        runReflectiveCase(12038);
    }

    public Object dispatchReflective(int opcode, Object... args) {
        return runReflectiveCase(opcode, args);
    }

    /**
     * The unchecked cast to T lets any Throwable, checked ones included, be rethrown unwrapped,
     * and the RuntimeException return type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T)t;
    }
}
