package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class XorTable {
    public XorTable() {
    }

    public static short[] entries = new short[1];

    public static short[] values = new short[1];
}
