package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.log.PelneLinLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ServiceStarter2 implements Runnable {

    private Object startServices(int i, Object... osArray) {
        try {
            if (i % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
                return null;
            }
            try {
                new CertificateRepository(AppContextHolder.appContext).reset();
                new Thread(new ByteReader2(this)).start();
                new KeyManager(AppContextHolder.appContext).initKeys();
            } catch (Exception e) {
                PelneLinLogger.logStackTrace(e, false);
            }
            ExceptionSource source = new ExceptionSource();
            int seed1 = RandomSource3.nextInt();
            short k1 = (short) ((~seed1 | 0xffff8595) & (seed1 | 0x7a6a));
            int seed2 = RandomSource3.nextInt();
            short k2 = (short) ((~seed2 | 0xffff9ee0) & (seed2 | 0x611f));
            int[] chars = new int[25];
            StringCursor cursor = new StringCursor("");
            int offset = 0;
            while (cursor.hasNext()) {
                int code = cursor.readChar();
                CharCodec codec = CharCodec.forCode(code);
                int enc = codec.offsetOf(code);
                int local = k1;
                int xor = offset;
                while (xor != 0) {
                    int temp = local ^ xor;
                    xor = (xor & local) << 1;
                    local = temp;
                }
                chars[offset] = a_2.A(local, enc, k2, codec);
                offset = (offset | 1) + (offset & 1);
            }

            Class<?> clazz = a_2.g(chars, 0, offset);
            int seed3 = RandomSource.nextInt2();
            String methodName = ErrorReporter3.decodeLiteral("", (short) ((~seed3 | 0xc63) & (seed3 | 0xfffff39c)));
            Method m = clazz.getMethod(methodName);
            Object result;
            try {
                m.setAccessible(true);
                result = m.invoke(source);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            throw (RuntimeException) result;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public void run() {

        Object[] osArray = null;
        this.dispatch(62345, osArray);
    }

    public Object dispatch(final int i, final Object... osArray) {
        return startServices(i, osArray);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
