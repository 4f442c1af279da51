package vela.fornax.lupus.trace;

/**
 * Codec for the code point range 0x800–0xFFFF.
 */
public final class ThreeByteRangeCodec extends Codec {

    private static final int RANGE_START = 0x800;   // 2048
    private static final int BMP_LIMIT   = 0x10000; // 65536
    private static final int MODULUS     = 0xF800;  // 63488

    private static int positiveMod(final int value, final int modulus) {
        final int r = value % modulus;
        return (r < 0) ? r + modulus : r;
    }

    @Override
    public int getModulus() {
        final int k = KeyTable.getCachedSeed();
        return ~k & 0x751064e7 | 0x8aef9b18 & k;
    }

    @Override
    public boolean isInRange(final int code) {
        if (code < RANGE_START) {
            return false;
        }
        return code < BMP_LIMIT;
    }

    @Override
    public int scramble(final int b) {
        return b - RANGE_START;
    }

    @Override
    public int reduce(final int sum) {
        return positiveMod(sum, MODULUS) + RANGE_START;
    }
}
