package vela.fornax.lupus.trace;

/** Key source of the string-hiding layer: a fixed value (no decoding). */
public final class ShiftSource {
    private ShiftSource() {
    }
    private static final int VALUE = 0;

    public static int value() {
        return VALUE;
    }

    public static int get() {
        return VALUE;
    }
}
