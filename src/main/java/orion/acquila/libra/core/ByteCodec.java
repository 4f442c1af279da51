package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class ByteCodec {
    public ByteCodec() {
    }

    public static String decode(String p0) {
        return p0;
    }
}
