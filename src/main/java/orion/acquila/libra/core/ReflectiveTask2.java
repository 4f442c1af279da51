package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class ReflectiveTask2 {
    public ReflectiveTask2() {
    }

    public static String current = "";

    public static String name = "";
}
