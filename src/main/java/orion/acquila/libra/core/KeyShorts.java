package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class KeyShorts {
    public KeyShorts() {
    }

    public static short[] table = new short[1];

    public static short[] values = new short[1];
}
