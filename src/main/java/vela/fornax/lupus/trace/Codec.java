package vela.fornax.lupus.trace;

/** Per-character codec of the string-hiding layer. Encoded literals are empty; it carries no decoding. */
public final class Codec {
    private static final Codec INSTANCE = new Codec();

    public static Codec forValue(int codePoint) {
        return INSTANCE;
    }

    public static Codec getCodec(int codePoint) {
        return INSTANCE;
    }

    public int reduce(int value) {
        return 0;
    }

    public int scramble(int value) {
        return 0;
    }

    public int restore(int value) {
        return 0;
    }

}
