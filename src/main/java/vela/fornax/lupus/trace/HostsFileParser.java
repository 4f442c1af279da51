package vela.fornax.lupus.trace;

/** Recognises an x86 relative jump (E9) in scanned code. */
public final class HostsFileParser {
    private HostsFileParser() {
    }

    public static boolean checkByteAt(byte[] data, int index) {
        return index < data.length && (data[index] & 0xff) == 0xe9;
    }
}
