package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class RandomSource2 {
    public RandomSource2() {
    }

    public static int getValue() {
        return 0;
    }

    public static int nextInt() {
        return 0;
    }
}
