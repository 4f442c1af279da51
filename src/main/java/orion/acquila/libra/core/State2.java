package orion.acquila.libra.core;

public class State2 {
    public static int count = 0;
    public static double ratio = 0;
    public static String label = "";
}
