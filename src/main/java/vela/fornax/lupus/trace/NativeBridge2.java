package vela.fornax.lupus.trace;

/** String-hiding helper: encoded literals are empty and stay so; this returns its text unchanged, no decoding. */
public final class NativeBridge2 {
    private NativeBridge2() {
    }
    public static String decodeWithKey(String text, int key1) {
        return text;
    }

    public static String decodePair(String text, int key1, int key2) {
        return text;
    }

    public static String decodeString(String text, int key1) {
        return text;
    }

    public static String decodeString(String text, int key1, int key2) {
        return text;
    }
}
