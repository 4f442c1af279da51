package vela.fornax.lupus.trace;

/** Opcode checks of the native hook scan; its string helpers return their (empty) text unchanged, no decoding. */
public final class ReflectionHelper {
    private ReflectionHelper() {
    }

    public static String decode(String text, int key1, int key2) {
        return text;
    }

    public static String decodeWithShift(String text, int key1) {
        return text;
    }

    public static String decodeStringWithOffset(String text, int key1, int key2) {
        return text;
    }

    public static String decodeWithKeys(String text, int key1, int key2) {
        return text;
    }

    public static String decodeString(String text, int key1) {
        return text;
    }

    public static String decodePair(String text, int key1, int key2) {
        return text;
    }

    public static String decode(String text, int key1) {
        return text;
    }

    /** Whether an x86-64 indirect jump (FF 25) starts at {@code index}. */
    public static boolean matchesMarker(byte[] data, int index) {
        return index + 1 < data.length && (data[index] & 0xff) == 0xff && data[index + 1] == 0x25;
    }
}
