package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class FileLoader implements Runnable {

    public static int counter = 0;
    public static double ratio = 0.0;

    @Override
    public final void run() {
        try {
            int k1 = MersenneTwister.nextInt();
            short key1 = (short) (k1 ^ 1077);
            int[] b1 = new int[25];
            StringCursor cursor1 = new StringCursor("");
            int x1 = 0;
            while (cursor1.hasNext()) {
                int ch = cursor1.readChar();
                Strategy s = Strategy.forCode(ch);
                int sym = s.offsetOf(ch);
                sym -= key1 + x1;
                int d = s.mapChar(sym);
                b1[x1++] = d;
            }
            Class<?> ownerClass = a_2.g(b1, 0, x1 - 0);
            int k2 = ValueCache.getCachedValue();
            short key2 = (short) (k2 ^ 0xfffff6de);
            int[] b2 = new int[2];
            StringCursor cursor2 = new StringCursor("");
            int x2 = 0;
            while (cursor2.hasNext()) {
                int ch2 = cursor2.readChar();
                Strategy s2 = Strategy.forCode(ch2);
                int sym2 = s2.offsetOf(ch2);
                short[] keyTable = ReceiverRegistrar.keyTable;
                int x = keyTable[x2 % keyTable.length];
                int shift = key2 + x2;
                b2[x2++] = s2.mapChar(sym2 - (~x & shift | ~shift & x));
            }
            Method m2 = a_2.p(b2, 0, x2 - 0, ownerClass, null);
            try {
                m2.setAccessible(true);
                m2.invoke(null,
                        null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads a file from the given path and returns its contents as a string.
     * Any error ends reading; the text read so far is returned.
     */
    public static String readFile(String filePath) {
        StringBuilder cnt = new StringBuilder();

        try (FileReader r = new FileReader(filePath);
             BufferedReader rd = new BufferedReader(r)) {

            String p;
            while ((p = rd.readLine()) != null) {
                cnt.append(p);
                short k3 = (short) (ValueCache.getCachedValue() ^ 0xffffc3df);
                int t1 = ValueCache.getCachedValue();
                short k4 = (short) ((~t1 | 0x3c4d) & (t1 | 0xffffc3b2));
                int[] bbb = new int[1];
                StringCursor qw = new StringCursor("");
                int i = 0;
                while (qw.hasNext()) {
                    int ch3 = qw.readChar();
                    Strategy s3 = Strategy.forCode(ch3);
                    int q = s3.offsetOf(ch3);
                    int mul = i * k4;
                    int xor = mul ^ k3;
                    int q2 = q + xor;
                    bbb[i++] = s3.mapChar(q2);
                }
                String converted = new String(bbb, 0, i);
                cnt.append(converted);
            }

        } catch (Throwable ignored) {
        }

        return cnt.toString();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
