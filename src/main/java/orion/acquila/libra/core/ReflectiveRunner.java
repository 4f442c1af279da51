/*
 * Gets an object from a static no-arg method of a class loaded by name and calls scheduleReport on
 * it as a DeviceReporter. run sends a fixed selector to runReflective. runReflective acts only
 * when that selector's remainder modulo ConstantPool.getKey() XOR 0x1b01ea8 is 995 and otherwise
 * returns null. Every throwable is rethrown unchecked, including the invoked method's own
 * exception, which is unwrapped from InvocationTargetException.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveRunner implements Runnable {
    public static double seed = 0.0;

    private Object runReflective(int i, Object... objArr) {
        try {
            int k = i % (ConstantPool.getKey() ^ 0x1b01ea8);
            if (k != 995) return null;

            // Class.forName throws ClassNotFoundException if the name does not resolve, and the
            // exception is rethrown unchecked.
            Class targetClass = Class.forName(StringDecoder.decodeString("", (short) (PcgRandom.getInt() ^ 0x6f16), (short) (PcgRandom.getInt() ^ 0x24d4)));
            int saltA = SaltSource.getSalt();
            // Both expressions reduce to salt XOR constant: here (~a | ~C) & (a | C) with C =
            // 0x2bee, and below the ~a & C | ~C & a form.
            short offset = (short) ((~saltA | 0xffffd411) & (saltA | 0x2bee));
            int saltB = SaltSource.getSalt();
            short key = (short) (~saltB & 0x6193 | ~0x6193 & saltB);
            // decode the name of the static factory method
            int[] methodChars = new int[2];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int c = reader.next();
                CharMapper mapper = CharMapper.of(c);
                int decoded = mapper.decode(c);
                int sum = offset + length;
                methodChars[length] = a_2.A(sum & decoded, decoded | sum, key, mapper);
                length++;
            }
            Method method = a_2.p(methodChars, 0, length, targetClass, null);
            Object objInvoke;
            try {
                method.setAccessible(true);
                // The method is static, so it is invoked with a null receiver. Its result is cast
                // to DeviceReporter next, and any other type throws ClassCastException.
                objInvoke = method.invoke(null, (Object[]) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            ((DeviceReporter) objInvoke).scheduleReport();
            return null;
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    @Override
    public void run() {
        runReflective(43940);
    }

    public Object dispatch(int i, Object... objArr) {
        return runReflective(i, objArr);
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
