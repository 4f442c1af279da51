package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class ShiftTable {
    public ShiftTable() {
    }

    public static short[] VALUES = new short[1];

    public static short[] keys = new short[1];

    public static short[] shifts = new short[1];

    public static short[] values = new short[1];

    public static int getKey() {
        return 0;
    }

    public static int getShift() {
        return 0;
    }
}
