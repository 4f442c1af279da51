package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveLauncher implements Runnable {
    @Override
    public final void run() {
        try {
            int seed1 = SecureRng.nextInt3();
            short k1 = (short) (~seed1 & 0x3492 | ~0x3492 & seed1);
            int[] chars = new int[25];
            StringCursor cursor = new StringCursor("");
            int offset = 0;
            while (cursor.hasNext()) {
                int code = cursor.readChar();
                CharCodec codec = CharCodec.forCode(code);
                int enc = codec.offsetOf(code);
                short[] table = KeyTable2.keyTable;
                short tableKey = table[offset % table.length];
                int sum = k1;
                int addend = offset;
                while (addend != 0) {
                    int xor = sum ^ addend;
                    addend = (addend & sum) << 1;
                    sum = xor;
                }
                chars[offset] = codec.mapChar(enc - ((~tableKey | ~sum) & (tableKey | sum)));
                int step = 1;
                while (step != 0) {
                    int xor = offset ^ step;
                    step = (offset & step) << 1;
                    offset = xor;
                }
            }

            Class<?> clazz = a_2.g(chars, 0, offset);

            short k2 = (short) (ConstantPool.getKey() ^ 0x6acf);
            int seed3 = ConstantPool.getKey();
            short k3 = (short) ((~seed3 | 0xffff8d77) & (seed3 | 0x7288));
            chars = new int[2];
            cursor = new StringCursor("");
            offset = 0;
            while (cursor.hasNext()) {
                int code = cursor.readChar();
                CharCodec codec = CharCodec.forCode(code);
                int enc = codec.offsetOf(code);
                int sum = k2;
                int addend = offset;
                while (addend != 0) {
                    int xor = sum ^ addend;
                    addend = (addend & sum) << 1;
                    sum = xor;
                }
                chars[offset] = a_2.d(enc, sum, k3, codec);
                offset = (offset | 1) + (offset & 1);
            }

            Method mMethod = a_2.p(chars, 0, offset, clazz, null);
            try {
                mMethod.setAccessible(true);
                mMethod.invoke(null);
                return;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
