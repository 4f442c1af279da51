/*
 * Runnable that acts only when its selector's remainder is 995. It resets stored certificates,
 * starts a separate thread to clear the database and initialises keys, logging rather than
 * propagating any Exception from these steps. It then resolves a class and a no-argument method by
 * names built at run time and calls that method on a new ExceptionSource. The returned object is
 * thrown as a RuntimeException, so a run past the check always ends by throwing. setCounter only
 * writes a shared static counter.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.log.PelneLinLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StartupTask implements Runnable {
    public StartupTask() {
        super();
    }

    private Object dispatch(int selector, Object... values) {
        try {
            if (selector % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
                return null;
            }

            try {
                new CertificateRepository(AppContextHolder.context).reset();
                // The clear runs on its own thread, so it is not ordered with initKeys and may
                // still be running when this method throws.
                new Thread(new DatabaseClearTask2(this)).start();
                new KeyManager(AppContextHolder.context).initKeys();
            } catch (Exception e) {
                // Exception is logged with the true flag and swallowed, so the reflective step
                // below still runs; Errors are not caught here.
                PelneLinLogger.logStackTrace(e, true);
            }

            ExceptionSource source = new ExceptionSource();
            short seed = (short) (KeyTable.getKeyInt() ^ 0x4196);
            int tableKey = KeyTable.getKeyInt();
            // XOR of key and 0x4a0c in (~k & c) | (~c & k) form, cut to 16 bits.
            short mask = (short) (~tableKey & 0x4a0c | ~0x4a0c & tableKey);
            int[] classChars = new int[25];
            StringCursor classCursor = new StringCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int code = classCursor.readChar();
                Strategy strategy = Strategy.forCode(code);
                classChars[classLength] = PathIndexUtil.mapWithKey(seed & classLength, seed | classLength, strategy.offsetOf(code), mask, strategy);
                classLength++;
            }

            Class sourceClass = a_2.g(classChars, 0, classLength);
            int mixKey = MixSource.nextInt();
            short methodSeed = (short) (~mixKey & 0x73fc | ~0x73fc & mixKey);
            int[] methodChars = new int[2];
            StringCursor methodCursor = new StringCursor("");
            int methodLength = 0;
            while (methodCursor.hasNext()) {
                int code = methodCursor.readChar();
                Strategy strategy = Strategy.forCode(code);
                methodChars[methodLength] = strategy.mapChar(((methodSeed | methodLength) & (~methodSeed | ~methodLength)) + strategy.offsetOf(code));
                // Steps by one: (n | 1) + (n & 1) == n + 1.
                methodLength = (methodLength | 1) + (methodLength & 1);
            }

            Method method = a_2.x(methodChars, 0, methodLength, sourceClass, null);
            Object failure;
            try {
                method.setAccessible(true);
                // Invoked on the new ExceptionSource, and its result is taken as the exception to
                // throw.
                failure = method.invoke(source, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // A result that is not a RuntimeException makes the cast throw ClassCastException, so
            // an exception leaves run in either case.
            throw (RuntimeException) failure;
        } catch (Throwable thrown) {
            // Rethrows unwrapped, so checked causes from the reflective call escape run unchanged.
            throw rethrow(thrown);
        }
    }

    public static void setCounter(int counter) {
        // Stores the value in ConfigLoader's static counter with no range check.
        ConfigLoader.counter = counter;
    }

    @Override
    public void run() {
        this.dispatch(68480);
    }

    public Object invoke(int selector, Object... values) {
        return this.dispatch(selector, values);
    }

    // Rethrows checked throwables without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
