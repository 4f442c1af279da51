package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class ByteFormatter {
    public ByteFormatter() {
    }

    public static String format(byte[] p0) {
        return android.support.v4.media.a_2.z(p0);
    }
}
