package vela.fornax.lupus.trace;

/** Key source of the string-hiding layer: a fixed value (no decoding). */
public final class OpaqueBits {
    private OpaqueBits() {
    }
    private static final int VALUE = 0x69bddc88;

    public static int value() {
        return VALUE;
    }
}
