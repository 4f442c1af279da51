package vela.fornax.lupus.trace;

/** String-hiding helper: encoded literals are empty and stay so; this returns its text unchanged, no decoding. */
public final class PairDecoder {
    private PairDecoder() {
    }
    public static String decode(String text, int key1, int key2) {
        return text;
    }

    public static String decodeVariant(String text, int key1, int key2) {
        return text;
    }

    public static String unmask(String text, int key1, int key2) {
        return text;
    }

    public static String unscramble(String text, int key1, int key2) {
        return text;
    }

    public static String decodeName(String text, int key1) {
        return text;
    }

    public static String decodeText(String text, int key1, int key2) {
        return text;
    }
}
