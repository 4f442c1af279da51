package orion.acquila.libra.core;


import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class PaddingScheme implements ByteTransform {

    @Override
    public byte[] transformRange(final byte[] data, final int offset,
                                 final int length) throws Throwable {

        {
            short mask = (short) (((0xebd2aa53 ^ ValueCache.getCachedValue()) ^
                    MersenneTwister.nextInt()));

            int[] cps = new int[25];
            StringCursor cur = new StringCursor("");
            int idx = 0;
            while (cur.hasNext()) {
                int cp = cur.readChar();
                Strategy st = Strategy.forCode(cp);

                int base = st.offsetOf(cp);
                int shift = mask ^ idx;
                cps[idx] = st.mapChar((shift & base) + (base | shift));
                idx++;
            }
            byte[] ret;

            Class<?> c = CodePointLoader.loadClass(cps, 0, idx);

            {
                int k = SecureRng.nextInt3();
                short mask1 = (short) ((~k | 0xffffb7d9) & (k | 0x4826));
                int k1 = SecureRng.nextInt3();
                short mask2 = (short) (~k1 & 0x30f7 | ~0x30f7 & k1);

                int[] cps1 = new int[2];
                StringCursor cur1 = new StringCursor("");
                int idx1 = 0;
                while (cur1.hasNext()) {
                    int cp = cur1.readChar();

                    Strategy st = Strategy.forCode(cp);

                    int base = st.offsetOf(cp);
                    int shift = mask1 + idx1;
                    cps1[idx1] = st.mapChar((shift & base) + (base | shift) + mask2);
                    idx1++;
                }
                String sig = new String(cps1, 0, idx1);

                Method m = c.getDeclaredMethod(sig, new Class<?>[]{int.class});
                try {
                    m.setAccessible(true);
                    m.invoke(null, new Object[]{length});
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }

            // pad up to the next multiple of length; every pad byte holds the pad count
            int len = length - offset % length +
                    offset; // calculate the new block length
            ret = (data.length != len ? Arrays.copyOf(data, len) : data);

            Arrays.fill(ret, offset, ret.length, (byte) (len - offset));
            return ret;
        }
    }

    @Override
    public byte[] transform(final byte[] data) throws Throwable {
        {
            short mask;
            {
                int i = ConstantPool.getKey() ^ 0x1b01200;
                int kt = PcgRandom.getInt();
                mask = (short) (i & ~kt | ~i & kt);
            }

            int[] cps = new int[25];
            StringCursor cur = new StringCursor("");
            int idx = 0;
            while (cur.hasNext()) {
                int cp = cur.readChar();

                Strategy st = Strategy.forCode(cp);

                int base = st.offsetOf(cp);
                int shift = mask * 3 + idx;
                cps[idx] = st.mapChar((shift & base) + (base | shift));
                idx++;
            }
            // resolve the class name at runtime
            Class<?> c = CodePointLoader.loadClass(cps, 0, idx);

            int k1 = PcgRandom.getInt();
            int k2 = PcgRandom.getInt();
            Method m = c.getMethod(TextDecoder.decode("", (short) ((~k1 | 0xffffcd92) & (k1 | 0x326d)),
                    (short) (~k2 & 0x5437 | ~0x5437 & k2)), new Class<?>[]{byte[].class});

            // the looked-up method returns the number of leading bytes to keep
            Object[] args = new Object[] {data};
            int dataLen;
            try {
                m.setAccessible(true);
                dataLen = (Integer) m.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // we copy only the data block
            byte[] ret = Arrays.copyOf(data, dataLen);
            return ret;
        }
    }

    @Override
    public int measure(byte[] ct) {
        // the last byte is the padding length
        byte pad = ct[ct.length - 1];
        int padLen = pad & 0xff;

        // sanity check
        for (int i = 1; i < padLen; i++) {
            if (ct[ct.length - 1 - i] != pad) {
                throw new IllegalArgumentException();
            }
        }
        // just subtract the padding length
        return ct.length - padLen;
    }
}
