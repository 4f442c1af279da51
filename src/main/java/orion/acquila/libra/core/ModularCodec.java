package orion.acquila.libra.core;

public final class ModularCodec extends Strategy {
    private static final int MIN_INDEX = 0x1;
    private static final int TABLE_SIZE = 0x80;
    private static final int MODULUS = TABLE_SIZE - MIN_INDEX;

    @Override
    public int rank() {
        return MODULUS;
    }

    @Override
    public int offsetOf(int codePoint) {
        return codePoint - MIN_INDEX;
    }

    @Override
    public boolean accepts(int codePoint) {
        int rangeCheck = RandomSource.nextInt2();
        return codePoint >= MIN_INDEX && codePoint < ((~rangeCheck | 0x3AE558E4) & (0xC51AA71B | rangeCheck));
    }

    @Override
    public int mapChar(int index) {
        return Math.floorMod(index, MODULUS) + MIN_INDEX;
    }
}
