package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class TextAssembler {
    public TextAssembler() {
    }

    public static String build(int[] p0, int p1, int p2, StringBuilder p3) {
        return "";
    }
}
