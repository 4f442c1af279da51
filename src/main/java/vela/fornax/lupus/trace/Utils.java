package vela.fornax.lupus.trace;

/** Native word reads for the hook scan; its string helpers return their (empty) text unchanged, no decoding. */
public final class Utils {
    private Utils() {
    }

    public static String decode(String text, int key1, int key2) {
        return text;
    }

    public static String decodeWide(String text, int key1, int key2) {
        return text;
    }

    public static String decodeString(String text, int key1, int key2) {
        return text;
    }

    /** The word at the start of {@code data}, sized for {@code type}. */
    public static long readValue(byte[] data, AbiType type, boolean bigEndian) {
        return NativeBridge.readLongAt(data, 0, type, bigEndian);
    }
}
