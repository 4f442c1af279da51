package vela.fornax.lupus.trace;

/** Reads a 4-byte word. */
public final class WordReader {
    private WordReader() {
    }

    public static long readInt(byte[] data, boolean bigEndian) {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            int b = data[bigEndian ? i : 3 - i] & 0xff;
            value = (value << 8) | b;
        }
        return value & 0xffffffffL;
    }
}
