package vela.fornax.lupus.trace;

/** Per-character codec of the string-hiding layer. Encoded literals are empty; it carries no decoding. */
public final class Glyph {
    private static final Glyph INSTANCE = new Glyph();

    public static Glyph of(int codePoint) {
        return INSTANCE;
    }

    public int decode(int value) {
        return 0;
    }

    public int encode(int value) {
        return 0;
    }

}
