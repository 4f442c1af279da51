package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class AddressFilter {
    public AddressFilter() {
    }

    public static void blacklist(java.util.HashSet<Integer> p0, int p1) {
    }
}
