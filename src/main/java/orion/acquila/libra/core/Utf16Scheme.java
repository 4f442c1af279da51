package orion.acquila.libra.core;

public final class Utf16Scheme extends Strategy {
    private static final int bmpLimit = 0x800;         // 2048
    private static final int surrogateBase = 0xF800;   // 63488
    private static final int supplementaryStart = 0x10000; // 65536

    @Override
    public boolean accepts(int codePoint) {
        int key = BitSource.nextInt();
        if (codePoint < ((~key | 0xc6afd526) & (0x39502ad9 | key))) return false;
        return codePoint < 0x10000;
    }

    @Override
    public int rank() {
        return SeedProvider.getKey() ^ 0x1b0e263;
    }

    @Override
    public int mapChar(int flatValue) {
        return floorMod(flatValue, surrogateBase) + bmpLimit;
    }

    @Override
    public int offsetOf(int codePoint) {
        return codePoint - bmpLimit;
    }

    private static int floorMod(int value, int mod) {
        int r = value % mod;
        return (r < 0) ? r + mod : r;
    }
}
