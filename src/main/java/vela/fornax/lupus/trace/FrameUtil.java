package vela.fornax.lupus.trace;

/** Recognises an ARM64 branch frame; its string helper returns its (empty) text unchanged, no decoding. */
public final class FrameUtil {
    private FrameUtil() {
    }

    public static String decode(String text, int key1, int key2) {
        return text;
    }

    public static boolean isFrameHeader(byte[] data, int offset) {
        return NativeBridge.isFrameStart(data, offset);
    }
}
