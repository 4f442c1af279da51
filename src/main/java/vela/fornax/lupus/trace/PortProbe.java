package vela.fornax.lupus.trace;

/** Reads the target of a hook trampoline; its string helpers return their (empty) text unchanged, no decoding. */
public final class PortProbe {
    private PortProbe() {
    }

    public static String decodeWithKey(String text, int key1) {
        return text;
    }

    public static String decodeWithKeys(String text, int key1, int key2) {
        return text;
    }

    /** The 32-bit displacement after the two opcode bytes at {@code index}. */
    public static int decodeBlock(byte[] data, int index, boolean bigEndian) {
        return ByteCodec.readInt(data, index + 2, bigEndian);
    }
}
