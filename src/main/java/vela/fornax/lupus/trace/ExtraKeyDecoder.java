package vela.fornax.lupus.trace;

/** String-hiding helper: returns its (empty) text unchanged, no decoding. */
public final class ExtraKeyDecoder {
    private ExtraKeyDecoder() {
    }

    public static String decode(String text, int key1) {
        return text;
    }

    public static String decodeWithKeys(String text, int key1, int key2) {
        return text;
    }
}
