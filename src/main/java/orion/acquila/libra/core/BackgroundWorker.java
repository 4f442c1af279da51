/*
 * Runs a reset sequence when executed. launchWorker goes on only if the selector, reduced modulo a
 * value derived from BuilderFactory.nativeSessionMixt(), equals 995. It then calls
 * CertificateRepository.reset, starts a ClearDatabaseTask2 thread and calls KeyManager.initKeys,
 * logging any failure from these steps. Finally it reflectively invokes a method on a new
 * ExceptionFactory and throws the result, so a completed pass never returns normally.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.log.PelneLinLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BackgroundWorker implements Runnable {

    @Override
    public void run() {
        launchWorker(27989);
    }

    // Starts the background tasks, then throws the exception produced by a reflectively called factory method.
    private Object launchWorker(int selector, Object... args) {
        try {
            if (selector % (BuilderFactory.nativeSessionMixt() ^ 0x1b01ea8) != 995) return null;

            // The three steps share one try, so a failure in reset skips the other two, but
            // control still reaches the reflective call below.
            try {
                new CertificateRepository(AppContextHolder.context).reset();
                new Thread(new ClearDatabaseTask2()).start();
                new KeyManager(AppContextHolder.context).initKeys();
            } catch (Exception e) {
                PelneLinLogger.logStackTrace(e, false);
            }
            ExceptionFactory factory = new ExceptionFactory();
            int shiftKey = ValueCache.getCachedValue();
            // This equals ~(shiftKey ^ 0x39f6), truncated to 16 bits.
            short shift = (short) (~shiftKey & ~0x39f6 | 0x39f6 & shiftKey);
            int[] classCodes = new int[25];
            CodePointReader classReader = new CodePointReader("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int codePoint = classReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                int decoded = mapper.decode(codePoint);
                int doubled = shift + shift;
                // (a & b) + (a | b) equals a + b, so sum starts at 2*shift + index, and the carry
                // loop then adds decoded.
                int sum = (doubled & classLength) + (doubled | classLength);
                while (decoded != 0) {
                    int partial = sum ^ decoded;
                    decoded = (decoded & sum) << 1;
                    sum = partial;
                }
                classCodes[classLength] = mapper.encode(sum);
                // (n | 1) + (n & 1) is n + 1: n = 2 gives 3 + 0, and n = 3 gives 3 + 1.
                classLength = (classLength | 1) + (classLength & 1);
            }
            Class<?> executorClass = a_2.g(classCodes, 0, classLength);
            short nameShift = (short) (ValueCache.getCachedValue() ^ 0xffff96ea);
            int[] nameCodes = new int[2];
            CodePointReader nameReader = new CodePointReader("");
            int nameLength = 0;
            while (nameReader.hasNext()) {
                int codePoint = nameReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                int decoded = mapper.decode(codePoint);
                int tripled = nameShift + nameShift + nameShift;
                nameCodes[nameLength] = a_2.w(tripled & nameLength, tripled | nameLength, decoded, mapper);
                nameLength = (nameLength | 1) + (nameLength & 1);
            }
            Method method = a_2.x(nameCodes, 0, nameLength, executorClass, null);
            Object result;
            try {
                method.setAccessible(true);
                result = method.invoke(factory, (Object[]) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The result is thrown, not returned: a value that is not a RuntimeException raises
            // ClassCastException, and a null one raises NullPointerException.
            throw (RuntimeException) result;
        } catch (Throwable thrown) {
            throw MetadataExtractor(thrown);
        }
    }

    public Object dispatch(int selector, Object... args) {
        return launchWorker(selector, args);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException MetadataExtractor(Throwable e) throws T {
        throw (T) e;
    }

}
