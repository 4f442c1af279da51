package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class ByteFormatter {
    public ByteFormatter() {
    }

    public static String format(byte[] p0) {
        StringBuilder hex = new StringBuilder();
        for (byte b : p0) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
