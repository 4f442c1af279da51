package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class Adjuster {
    public Adjuster() {
    }

    public static void adjust(float p0) {
    }

    public static void adjust(int p0) {
    }
}
