package vela.fornax.lupus.trace;

/** Key source of the string-hiding layer: a fixed value (no decoding). */
public final class ConstantSeedW {
    private ConstantSeedW() {
    }
    private static final int VALUE = 0x69bddc88;

    public static int nextInt() {
        return VALUE;
    }
}
