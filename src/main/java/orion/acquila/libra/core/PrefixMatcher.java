package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class PrefixMatcher {
    public PrefixMatcher() {
    }

    public static boolean matchesAt(byte[] p0, int p1) {
        return false;
    }
}
