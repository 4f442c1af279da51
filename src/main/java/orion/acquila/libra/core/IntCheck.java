package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class IntCheck {
    public IntCheck() {
    }

    public static boolean matches(int p0) {
        return false;
    }

    public static boolean test(int p0) {
        return false;
    }
}
