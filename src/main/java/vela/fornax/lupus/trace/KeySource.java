package vela.fornax.lupus.trace;

/** Key source of the string-hiding layer: a fixed value (no decoding). */
public final class KeySource {
    private KeySource() {
    }
    private static final int VALUE = 0;

    public static int nextKey() {
        return VALUE;
    }

    public static int get() {
        return VALUE;
    }
}
