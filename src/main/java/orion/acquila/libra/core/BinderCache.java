package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class BinderCache {
    public BinderCache() {
    }

    public static BinderCache of(int p0) {
        return new BinderCache();
    }

    public int decode(int p0) {
        return 0;
    }

    public int encode(int p0) {
        return 0;
    }
}
