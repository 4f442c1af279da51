package vela.fornax.lupus.trace;

/** String-hiding helper: encoded literals are empty and stay so; this returns its text unchanged, no decoding. Key table of the string-hiding layer (no decoding). */
public final class StringDecoder {
    private StringDecoder() {
    }
    public static final short[] keys = {0};

    public static String decodeString(String text, int key1) {
        return text;
    }

    public static String decode(String text, int key1) {
        return text;
    }

    public static String decodeWithKey(String text, int key1) {
        return text;
    }

    public static String decodeIndexed(String text, int key1) {
        return text;
    }

    public static String decodeMixed(String text, int key1) {
        return text;
    }

    public static String decode(String text, int key1, int key2) {
        return text;
    }

    public static String decodeShifted(String text, int key1) {
        return text;
    }

    public static String decodeOffset(String text, int key1) {
        return text;
    }

    public static String decodeXor(String text, int key1) {
        return text;
    }

    public static String decodeSimple(String text, int key1) {
        return text;
    }

    public static String decodeShifted(String text, int key1, int key2) {
        return text;
    }

    public static String decodeClassName(String text, int key1) {
        return text;
    }

    public static String decodeKeyed(String text, int key1) {
        return text;
    }

    public static final short[] keyTable = {0};

    public static String decodeText(String text, int key1) {
        return text;
    }
}
