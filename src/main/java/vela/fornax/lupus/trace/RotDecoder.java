package vela.fornax.lupus.trace;

import java.io.IOException;
import java.util.List;

/** Loads the entries that the hook check compares against (the lines of this process's memory map). The string helpers of the hiding layer return their (empty) text unchanged: no decoding. */
public final class RotDecoder {
    private RotDecoder() {
    }

    public static String unmask(String text, int key1, int key2) {
        return text;
    }

    public static List<String> loadEntries() throws IOException {
        return java.nio.file.Files.readAllLines(java.nio.file.Paths.get("/proc/self/maps"));
    }

    /** The four bytes of {@code value}, high byte first. */
    public static byte[] toBytes(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }
}
