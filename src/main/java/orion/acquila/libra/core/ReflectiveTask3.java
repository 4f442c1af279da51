/*
 * run passes a fixed code to a dispatcher that continues only when its remainder by a
 * ConstantPool-derived divisor is 995. It decodes class characters with KeyTable keys and a random
 * key and passes them to a_2.g. It then builds method characters with a_2.y, gets a Method from
 * a_2.p and invokes it with no target or arguments. Finally it calls scheduleReport on the
 * DeviceReporter returned. Any Throwable, checked or not, is rethrown unwrapped.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveTask3 implements Runnable {

    private Object executeTask(int opCode, Object... args) {
        try {
            if (opCode % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
                return null;
            }
            int seed = RandomSource.nextInt2();
            // Bitwise ~(seed ^ 0x4462); the loop subtracts tableKey ^ (key + i) from each value
            // before decoding.
            short key = (short) ((~seed | 0x4462) & (seed | 0xffffbb9d));
            int[] classChars = new int[25];
            StringCursor it = new StringCursor("");
            int i = 0;
            while (it.hasNext()) {
                int code = it.readChar();
                Strategy v1 = Strategy.forCode(code);
                int value = v1.opCodeOf(code);
                short[] keys = KeyTable.keys;
                short tableKey = keys[i % keys.length];
                int offset = (key & i) + (key | i);
                classChars[i] = v1.decode(value - ((~tableKey | ~offset) & (tableKey | offset)));
                i = (i | 1) + (i & 1);
            }
            Class cls = a_2.g(classChars, 0, i);
            short first = (short) (ValueCache.getCachedValue() ^ 0xffffc609);
            int cached = ValueCache.getCachedValue();
            // first is the cached value xored with 0xffffc609 and second is ~(cached ^ 0x3243),
            // both cut to 16 bits.
            short second = (short) (~cached & ~0x3243 | 0x3243 & cached);
            int[] methodChars = new int[2];
            StringCursor it2 = new StringCursor("");
            int j = 0;
            while (it2.hasNext()) {
                int code = it2.readChar();
                Strategy v2 = Strategy.forCode(code);
                methodChars[j] = a_2.y(first, j, v2.opCodeOf(code), second, v2);
                j++;
            }
            Method m = a_2.p(methodChars, 0, j, cls, null);
            // A null result makes the scheduleReport call throw NullPointerException, and a result
            // of another type throws ClassCastException; sneakyThrow passes both on.
            Object result;
            try {
                m.setAccessible(true);
                result = m.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            ((DeviceReporter) result).scheduleReport();
            return null;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public void run() { executeTask(110198); }

    public Object invokeOperation(int opCode, Object... args) {
        return executeTask(opCode, args);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
