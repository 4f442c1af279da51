package vela.fornax.lupus.trace;

/** Key source of the string-hiding layer: a fixed value (no decoding). Key table of the string-hiding layer (no decoding). */
public final class KeyTable {
    private KeyTable() {
    }
    private static final int VALUE = 0;

    public static int getCachedSeed() {
        return VALUE;
    }

    public static final short[] keys = {0};

    public static final short[] entries = {0};

    public static int nextInt() {
        return VALUE;
    }
}
