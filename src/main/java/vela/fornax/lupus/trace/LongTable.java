package vela.fornax.lupus.trace;

/** Key table of the string-hiding layer (no decoding). */
public final class LongTable {
    private LongTable() {
    }
    public static final long[] entries = {0};
}
