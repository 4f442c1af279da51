package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class GlyphTable {
    public GlyphTable() {
    }

    public static GlyphTable of(int p0) {
        return new GlyphTable();
    }

    public int fromValue(int p0) {
        return 0;
    }

    public int toValue(int p0) {
        return 0;
    }
}
