package vela.fornax.lupus.trace;

/** Per-character codec of the string-hiding layer. Encoded literals are empty; it carries no decoding. */
public final class CharCodec {
    private static final CharCodec INSTANCE = new CharCodec();

    public static CharCodec of(int codePoint) {
        return INSTANCE;
    }

    public static CharCodec forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public int toValue(int value) {
        return 0;
    }

    public int fromValue(int value) {
        return 0;
    }

    public int decode(int value) {
        return 0;
    }

    public int encode(int value) {
        return 0;
    }

    public int fromCode(int value) {
        return 0;
    }

    public int toCode(int value) {
        return 0;
    }

}
