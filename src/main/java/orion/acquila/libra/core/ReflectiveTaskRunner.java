/*
 * Rebuilds a class name from seed-shifted character codes and resolves the class through a_2.g. It
 * then calls a no-argument static method on it, named by MethodCipher.decode, and calls
 * scheduleReport on the DeviceReporter that method returns.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Runnable that obtains a DeviceReporter through a reflective static call and asks it to schedule a report.
 */
public class ReflectiveTaskRunner implements Runnable {

    @Override
    public void run() {
        // The id is fixed, so whether anything happens depends only on DispatchSeed.value().
        dispatch(19400);
    }

    public Object invoke(int methodId, Object... args) {
        return dispatch(methodId, args);
    }

    private Object dispatch(int methodId, Object... args) {
        try {
            // Java's % keeps the dividend's sign, so a negative methodId never gives 995 and
            // returns null; a zero divisor throws ArithmeticException.
            if (methodId % (DispatchSeed.value() ^ 0x1b01ea8) != 995) {
                return null;
            }
            short classBase = (short) (SaltSeed.value() ^ 0x6c02);
            short classOffset = (short) (SaltSeed.value() ^ 0x7cc6);
            int[] classChars = new int[25];
            StringCursor classCursor = new StringCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int ch = classCursor.next();
                CharTable table = CharTable.of(ch);
                int value = table.toValue(ch);
                int shifted = classBase + classLength + value;
                classChars[classLength] = table.toChar(shifted + classOffset);
                classLength++;
            }
            Method reporterMethod = a_2.g(classChars, 0, classLength)
                    .getDeclaredMethod(MethodCipher.decode("", (short) (CipherSeed.value() ^ 0x4d75)), (Class<?>[]) null);
            Object reporter;
            try {
                reporterMethod.setAccessible(true);
                // The null arguments mean a static method with no parameters; an
                // InvocationTargetException is unwrapped so the caller sees the method's own
                // exception.
                reporter = reporterMethod.invoke(null, (Object[]) null);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }
            ((DeviceReporter) reporter).scheduleReport();
            return null;
        } catch (Throwable thrown) {
            // Everything, including a ClassCastException from the DeviceReporter cast, leaves
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException, and the erased cast lets checked exceptions through
        // undeclared.
        throw (T) thrown;
    }

}
