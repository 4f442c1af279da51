package vela.fornax.lupus.trace;

/** Key source of the string-hiding layer: a fixed value (no decoding). */
public final class LazyRandomSource {
    private LazyRandomSource() {
    }
    private static final int VALUE = 0;

    public static int nextInt() {
        return VALUE;
    }
}
