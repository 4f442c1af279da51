package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class GlyphCodec {
    public GlyphCodec() {
    }

    public static GlyphCodec of(int p0) {
        return new GlyphCodec();
    }

    public int fromIndex(int p0) {
        return 0;
    }

    public int fromOrdinal(int p0) {
        return 0;
    }

    public int toCode(int p0) {
        return 0;
    }

    public int toIndex(int p0) {
        return 0;
    }

    public int toOrdinal(int p0) {
        return 0;
    }

    public int toValue(int p0) {
        return 0;
    }
}
