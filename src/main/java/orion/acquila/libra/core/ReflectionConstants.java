package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class ReflectionConstants {
    public ReflectionConstants() {
    }

    public static String extraDataLabel = "";

    public static String primaryLabel = "";

    public static String secondaryLabel = "";

    public static String septenaryLabel = "";

    public static boolean checkReflectedField() {
        return false;
    }
}
