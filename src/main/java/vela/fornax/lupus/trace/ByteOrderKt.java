package vela.fornax.lupus.trace;

public class ByteOrderKt {


    /**
     * Reads a little-endian 32-bit word from the four bytes of {@code data}, optionally byte-swapped.
     * @param swap {@code true} to return the value with bytes reversed.
     * @return the decoded 32-bit word, optionally byte-swapped.
     */
    public static int readWordFromBytes(byte[] data, boolean swap) throws Exception {
        int b3, b2, b1, b0;
        int seeded = SeededRandom2.secureInt();
        if (data.length != ((~seeded | 0xf5f94ef2) & (0xa06b10d | seeded))) {
            int pcg;
            throw new Exception(StringCipher.decode("",
                    (short) ((~(pcg = PcgRandom.nextInt()) & 0xef3bfb8c | 0x10c40473 & pcg) ^ RandomSource.nextInt())));
        }
        b3 = data[3] & 0xFF;
        b2 = data[2] & 0xFF;
        b1 = data[1] & 0xFF;
        b0 = data[0] & 0xFF;
        int v1 = b3 << 8;
        int result = -1 - (-1 - v1 & -1 - (b2 & 0xFF));
        int v2 = result << 8;
        result = (-1) - ((-1) - v2 & (-1) - (b1 & 0xFF));
        int v3 = result << 8;
        result = (-1) - ((-1) - v3 & (-1) - (b0 & 0xFF));

        if (swap) return byteSwap32(result);
        else return result;

    };

    /**
     * Reverses all 8 bytes of a {@code long}.
     */
    public static long byteSwap64(long longi) {
        long hi = (long) byteSwap32((int) longi);
        int n = LazyRandomSource.nextInt();
        int NEEDED_SHIFT_RIGHT_BY = (~n | 0x66673c7a) & (0x9998c385 | n);
        return -1L
                - (-1L - (-1L - (-1L - byteSwap32((int) (longi >>> NEEDED_SHIFT_RIGHT_BY))
                | -1L - (RandomSource.nextLong() ^ 0xe5ee502b96422377L))) & -1L - (hi << NEEDED_SHIFT_RIGHT_BY));
    }


    /**
     * Reverses all 4 bytes of an {@code int} using two {@link NativeBridge#swapShortBytes} calls.
     */
    private static int byteSwap32(int i) {
        int hi = NativeBridge.swapBytes((short)i) << 16;
        short tmp = NativeBridge.swapBytes((short) (i >>> 16));
        int x = KeyVault.getCachedInt();
        int lowMask = (~x & 0x6792ac59 | 0x986D53A6 & x);
        return (tmp & lowMask | hi);

    };


    /** String-hiding helper: returns its (empty) text unchanged, no decoding. */
    public static String decode(String text, int key) {
        return text;
    }
}
