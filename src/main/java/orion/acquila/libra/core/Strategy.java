package orion.acquila.libra.core;

// Picks one of three codecs for a code point by its range.
public abstract class Strategy {
    public static final Strategy defaultStrategy = new ModularCodec();
    public static final Strategy midStrategy = new ModularCodec2();
    public static final Strategy highStrategy = new Utf16Scheme();

    public static Strategy forCode(int codePoint) {
        if (codePoint == 0) {
            return midStrategy;
        }
        if ((codePoint & 0xF800) != 0) {
            return highStrategy;
        } else if ((codePoint & 0x0780) != 0) {
            return midStrategy;
        } else {
            return defaultStrategy;
        }
    }

    public abstract int offsetOf(int cp);

    public abstract int mapChar(int idx);

    public abstract boolean accepts(int cp);

    public abstract int rank();
}
