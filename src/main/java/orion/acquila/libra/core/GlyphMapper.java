package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class GlyphMapper {
    public GlyphMapper() {
    }

    public static GlyphMapper forCodePoint(int p0) {
        return new GlyphMapper();
    }

    public int decode(int p0) {
        return 0;
    }

    public int encode(int p0) {
        return 0;
    }

    public int fromValue(int p0) {
        return 0;
    }

    public int toValue(int p0) {
        return 0;
    }
}
