package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class SaltSource {
    public SaltSource() {
    }

    public static int get() {
        return 0;
    }

    public static int getKey() {
        return 0;
    }

    public static int getSalt() {
        return 0;
    }

    public static int nextInt() {
        return 0;
    }

    public static int value() {
        return 0;
    }
}
