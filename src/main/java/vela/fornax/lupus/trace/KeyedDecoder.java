package vela.fornax.lupus.trace;

/** String-hiding helper: encoded literals are empty and stay so; this returns its text unchanged, no decoding. Key table of the string-hiding layer (no decoding). */
public final class KeyedDecoder {
    private KeyedDecoder() {
    }
    public static final short[] KEY_TABLE = {0};

    public static String decodeName(String text, int key1) {
        return text;
    }

    public static String decodeText(String text, int key1) {
        return text;
    }

    public static String decode(String text, int key1) {
        return text;
    }

    public static final short[] keys = {0};

    public static String decodeClassName(String text, int key1) {
        return text;
    }

    public static String decodeMethodName(String text, int key1) {
        return text;
    }

    public static String decodeMessage(String text, int key1) {
        return text;
    }

    public static String decode(String text, int key1, int key2) {
        return text;
    }
}
