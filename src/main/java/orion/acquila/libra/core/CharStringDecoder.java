package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class CharStringDecoder {
    public CharStringDecoder() {
    }

    public static int format(byte[] p0) {
        return 0;
    }
}
