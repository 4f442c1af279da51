package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class Bootstrap9 {
    public Bootstrap9() {
    }

    public static String tag = "";

    public static void load(String p0) {
    }
}
