package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class ConstantSourceD {
    public ConstantSourceD() {
    }

    public static String decode(String p0, short p1) {
        return p0;
    }

    public static String decodeDigits(String p0, short p1) {
        return p0;
    }

    public static int getKeyInt() {
        return 0;
    }

    public static int getSeed() {
        return 0;
    }

    public static int nextInt() {
        return 0;
    }
}
