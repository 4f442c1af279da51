package vela.fornax.lupus.trace;

/** Key source of the string-hiding layer: a fixed value (no decoding). */
public final class KeyVault2 {
    private KeyVault2() {
    }
    private static final int VALUE = 0;

    public static int getCachedInt() {
        return VALUE;
    }
}
