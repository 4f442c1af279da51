package vela.fornax.lupus.trace;

/** Key source of the string-hiding layer: a fixed value (no decoding). */
public final class ClockSource {
    private ClockSource() {
    }
    private static final int VALUE = 0x0a06b109;

    public static int secureInt() {
        return VALUE;
    }

    public static int nextInt() {
        return VALUE;
    }
}
