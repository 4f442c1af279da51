package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class CodePointJoiner {
    public CodePointJoiner() {
    }

    public static String appendAndBuild(int[] p0, int p1, int p2, StringBuilder p3) {
        return "";
    }
}
