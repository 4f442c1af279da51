package vela.fornax.lupus.trace;

/** String-hiding helper: encoded literals are empty and stay so; this returns its text unchanged, no decoding. Key table of the string-hiding layer (no decoding). */
public final class TableDecoder {
    private TableDecoder() {
    }
    public static String unmask(String text, int key1) {
        return text;
    }

    public static final short[] keyTable = {0};

    public static String unscramble(String text, int key1) {
        return text;
    }

    public static String unrotate(String text, int key1) {
        return text;
    }

    public static String unshift(String text, int key1) {
        return text;
    }

    public static String decode(String text, int key1) {
        return text;
    }

    public static final short[] keys = {0};

    public static String decodeLabel(String text, int key1) {
        return text;
    }

    public static String decodeText(String text, int key1) {
        return text;
    }

    public static String decodeName(String text, int key1) {
        return text;
    }
}
