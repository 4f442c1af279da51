package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class FirstByte {
    public FirstByte() {
    }

    public static byte of(short p0) {
        return (byte) 0;
    }
}
