package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class SecureRng {
    public SecureRng() {
    }

    public static int getEntropyValue() {
        return 0;
    }

    public static int getKey() {
        return 0;
    }

    public static int nextInt() {
        return 0;
    }

    public static int nextInt3() {
        return 0;
    }

    public static int seed() {
        return 0;
    }

    public static int readInt() {
        return nextInt();
    }
}
