package vela.fornax.lupus.trace;

/** String-hiding helper: encoded literals are empty and stay so; this returns its text unchanged, no decoding. */
public final class ReflectionLoader {
    private ReflectionLoader() {
    }
    public static String decodeString(String text, int key1) {
        return text;
    }

    public static String decodeLiteral(String text, int key1) {
        return text;
    }

    public static String decodeString(String text, int key1, int key2) {
        return text;
    }
}
