package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class RandomSource {
    public RandomSource() {
    }

    public static int nextInt() {
        return 0;
    }

    public static int nextInt1() {
        return 0;
    }

    public static int nextInt2() {
        return 0;
    }

    public static int nextLong2() {
        return 0;
    }

    public static int nextSeed() {
        return 0;
    }

    public static int seed() {
        return 0;
    }

    public static int readInt() {
        return nextInt();
    }
}
