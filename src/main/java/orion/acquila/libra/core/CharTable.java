package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class CharTable {
    public CharTable() {
    }

    public static CharTable forChar(int p0) {
        return new CharTable();
    }

    public static CharTable of(int p0) {
        return new CharTable();
    }

    public int charFor(int p0) {
        return 0;
    }

    public int offsetOf(int p0) {
        return 0;
    }

    public int toChar(int p0) {
        return 0;
    }

    public int toValue(int p0) {
        return 0;
    }
}
