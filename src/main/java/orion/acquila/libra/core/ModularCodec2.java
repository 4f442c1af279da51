package orion.acquila.libra.core;

/**
 * Shifts code points down by 127 and wraps mapped values modulo 1921 into the range 128..2047.
 */
public final class ModularCodec2 extends Strategy {

    private static final int OFFSET = 127;
    private static final int LIMIT = 2048;
    private static final int RANK = 1921;

    @Override
    public int rank() {
        return RANK;
    }

    @Override
    public int offsetOf(int codePoint) {
        if (codePoint == 0) {
            return 0;
        }
        return codePoint - OFFSET;
    }

    @Override
    public boolean accepts(int value) {
        if (value >= 0) {
            if (value > 0 && value < (MaskKey.get() ^ 0xc51aa71b)) {
                return false;
            }
            if (value < LIMIT) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int mapChar(int sum) {
        int v = sum % RANK;
        if (v == 0) return 0;
        if (v < 0) v += RANK;
        return v + OFFSET;
    }
}
