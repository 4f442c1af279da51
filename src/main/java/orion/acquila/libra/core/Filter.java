package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class Filter {
    public Filter() {
    }

    public static boolean accepts(int p0) {
        return false;
    }
}
