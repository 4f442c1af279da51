package vela.fornax.lupus.trace;

/** Per-character codec of the string-hiding layer. Encoded literals are empty; it carries no decoding. */
public final class CharMapper {
    private static final CharMapper INSTANCE = new CharMapper();

    public static CharMapper forChar(int codePoint) {
        return INSTANCE;
    }

    public static CharMapper forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public int toIndex(int value) {
        return 0;
    }

    public int fromIndex(int value) {
        return 0;
    }

}
