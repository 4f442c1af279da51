package orion.acquila.libra.core;

public class ScaleSettings {

    public static double scale = 0;
    public static String label = "";
}
