package vela.fornax.lupus.trace;

/** Key source of the string-hiding layer: a fixed value (no decoding). */
public final class BiasSource {
    private BiasSource() {
    }
    private static final int VALUE = 0x0a06b109;

    public static int value() {
        return VALUE;
    }
}
