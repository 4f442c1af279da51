/*
 * Runs as a Runnable that asks a reflectively obtained DeviceReporter to schedule a report. run()
 * passes a fixed code to dispatch, which reduces it modulo a key-derived divisor. In the matching
 * case it decodes a class name, looks up a no-arg static accessor on that class by a decoded name,
 * invokes it and casts the result to DeviceReporter. Any throwable, checked or not, escapes
 * unchanged through sneakyThrow.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReportScheduleTask implements Runnable {


    private Object dispatch(int method, Object... args) {
        try {
            switch (method % (ConstantPool.getKey() ^ 0x1b01ea8)) {
                case 995:
                    int key = KeyTable.getKeyInt();
                    // The two constants are bitwise complements, so (~k | a) & (k | b) reduces to
                    // k XOR 0x6178, truncated to 16 bits.
                    short classKey = (short) ((~key | 0xffff9e87) & (key | 0x6178));
                    int[] classCodes = new int[25];
                    CharCursor2 cursor = new CharCursor2("");
                    int classLength = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CharCodec codec = CharCodec.forChar(ch);
                        classCodes[classLength] = a_2.v(classKey, classKey, classLength, codec.decode(ch), codec);
                        classLength++;
                    }
                    // Resolves the reporter instance through a decoded static accessor.
                    Method declaredMethod = a_2.g(classCodes, 0, classLength)
                            .getDeclaredMethod(TransactionResultHandler.decodeText("", (short)(MersenneTwister.nextInt()^32161)));
                    Object reporter;
                    try {
                        declaredMethod.setAccessible(true);
                        reporter = declaredMethod.invoke(null);
                    } catch (InvocationTargetException e) {
                        // Unwrapped so that the accessor's own exception reaches the outer catch
                        // rather than the reflective wrapper.
                        throw e.getCause();
                    }
                    ((DeviceReporter) reporter).scheduleReport();
                    return null;
                default:
                    return null;
            }
        } catch (Throwable t) {
            // sneakyThrow never returns. The throw keyword only satisfies the compiler, so run()
            // can propagate checked exceptions without declaring them.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void run() {
        dispatch(73388);
    }

    public Object invoke(int method, Object... args) {
        return dispatch(method, args);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is, with
        // no wrapping.
        throw (T) thrown;
    }
}
