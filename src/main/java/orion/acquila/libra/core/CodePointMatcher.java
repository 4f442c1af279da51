package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class CodePointMatcher {
    public CodePointMatcher() {
    }

    public static boolean matches(int p0, int p1, String p2, int[] p3) {
        return false;
    }
}
