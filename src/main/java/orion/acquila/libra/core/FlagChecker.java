package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FlagChecker implements Runnable {

    private Object dispatch(int op, Object... args) {
        try {
            switch (op % (ConstantPool.getKey() ^ 0x1B01EA8)) {
                case 995:
                    {
                        int k1 = PcgRandom.getInt();
                        short key1 = (short) (~k1 & 21970 | ~21970 & k1);
                        int[] b1 = new int[25];
                        StringCursor cursor1 = new StringCursor("");
                        int x1 = 0;
                        while (true) {
                            if (!cursor1.hasNext()) {
                                break;
                            }
                            int ch = cursor1.readChar();
                            Strategy s = Strategy.forCode(ch);
                            int sym = s.offsetOf(ch);
                            int d = s.mapChar(sym - (key1 ^ x1));
                            b1[x1++] = d;
                        }
                        Class<?> ownerClass = a_2.g(b1, 0, x1 - 0);
                        int k2 = ValueCache.getCachedValue();
                        short key2 = (short) ((~k2 | 0x7693) & (k2 | 0xffff896c));
                        int k3 = ValueCache.getCachedValue();
                        short key3 = (short) (~k3 & ~0x586d | 0x586d & k3);
                        int[] b2 = new int[2];
                        StringCursor cursor2 = new StringCursor("");
                        int x2 = 0;
                        while (cursor2.hasNext()) {
                            int ch2 = cursor2.readChar();
                            Strategy s2 = Strategy.forCode(ch2);
                            int sym2 = s2.offsetOf(ch2);
                            int x = x2 * key3;
                            int key4 = x ^ key2;
                            b2[x2] = s2.mapChar(key4 + sym2);
                            x2 = (x2 | 1) + (x2 & 1);
                        }
                        Method m2 = a_2.p(b2, 0, x2 - 0, ownerClass, null);
                        DeviceReporter instance = null;
                        try {
                            m2.setAccessible(true);
                            instance = (DeviceReporter) m2.invoke(null,
                                    null);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        instance.scheduleReport();
                        return null;
                    }
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static boolean isEnabled() throws Throwable {
        int tKey = ConstantPool.getKey();
        int mixed = ~tKey & 0x1b02357 | 0xfe4fdca8 & tKey;
        int fk = SecureRng.nextInt3();
        short key5 = (short) ((~mixed | ~fk) & (fk | mixed));
        int k6 = SecureRng.nextInt3();
        short xk = (short) (~k6 & 26873 | ~26873 & k6);

        int[] b = new int[25];
        StringCursor cu = new StringCursor("");
        int z = 0;
        while (cu.hasNext()) {
            int ch4 = cu.readChar();
            Strategy st = Strategy.forCode(ch4);
            int sym4 = st.offsetOf(ch4);
            int mul = z * xk;
            int d4 = sym4 - ((~mul | ~key5) & (mul | key5));
            b[z++] = st.mapChar(d4);
        }
        Class<?> cls5 = a_2.g(b, 0, z - 0);

        int fnumber = RandomSource.nextInt2();
        short tdata = (short) ((~fnumber | 0x3ae538c5) & (0xc51ac73a | fnumber) ^ SecureRng.nextInt3());

        int[] bio = new int[2];
        StringCursor cursor2 = new StringCursor("");
        int qi = 0;
        while (cursor2.hasNext()) {
            int ch5 = cursor2.readChar();
            Strategy s5 = Strategy.forCode(ch5);
            int symb = s5.offsetOf(ch5);
            short[] keyTable = ReceiverRegistrar.keyTable;
            int pp = keyTable[qi % keyTable.length];
            int step = tdata + tdata + qi;
            int mask = pp ^ step;
            bio[qi] = s5.mapChar(symb + mask);
            qi = (qi | 1) + (qi & 1);
        }
        Method m233 = a_2.p(bio, 0, qi, cls5, null);
        Object result;
        try {
            m233.setAccessible(true);
            result = m233.invoke(null,
                    null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return (Boolean) result;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void run() {
        dispatch(74615);
    }

    public Object route(int opcode, Object... args) {
        return dispatch(opcode, args);
    }

}
