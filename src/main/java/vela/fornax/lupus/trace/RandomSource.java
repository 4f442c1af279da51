package vela.fornax.lupus.trace;

/** Key source of the string-hiding layer: a fixed value (no decoding). */
public final class RandomSource {
    private RandomSource() {
    }
    private static final int VALUE = 0x69bddc88;

    public static int nextInt() {
        return VALUE;
    }

    public static long nextLong() {
        return 0x1a11afd469bddc88L;
    }
}
