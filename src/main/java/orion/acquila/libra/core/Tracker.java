package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class Tracker {
    public Tracker() {
    }

    public static void update(float p0) {
    }

    public static void update(int p0) {
    }
}
