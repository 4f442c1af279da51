package vela.fornax.lupus.trace;

/** Key source of the string-hiding layer: a fixed value (no decoding). */
public final class LazyRandomSource {
    private LazyRandomSource() {
    }
    private static final int VALUE = 0x9998c3a5;

    public static int nextInt() {
        return VALUE;
    }
}
