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

    public static Strategy forChar(int p0) {
        return forCode(p0);
    }

    public static Strategy forCodePoint(int p0) {
        return forCode(p0);
    }

    public static Strategy select(int p0) {
        return forCode(p0);
    }

    public int decode(int p0) {
        return 0;
    }

    public int finish(int p0) {
        return 0;
    }

    public int fromOffset(int p0) {
        return 0;
    }

    public int fromValue(int p0) {
        return 0;
    }

    public int key(int p0) {
        return 0;
    }

    public int opCodeOf(int p0) {
        return 0;
    }

    public int prepare(int p0) {
        return 0;
    }

    public int toCodePoint(int p0) {
        return 0;
    }

    public int toValue(int p0) {
        return 0;
    }

    public int transform(int p0) {
        return 0;
    }
}
