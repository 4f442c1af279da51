package vela.fornax.lupus.trace;

/** Values for the native word reads; its string helpers return their (empty) text unchanged, no decoding. */
public final class CipherParams {
    public static final short[] MASK_TABLE = {0};

    private CipherParams() {
    }

    public static String unmask(String text, int key1) {
        return text;
    }

    public static String decode(String text, int key1) {
        return text;
    }

    public static String unscramble(String text, int key1) {
        return text;
    }

    /** The low 26 bits of {@code value} as a signed number (an ARM64 branch immediate). */
    public static int toSigned26(int value) {
        return (value << 6) >> 6;
    }
}
