package vela.fornax.lupus.trace;

public class Settings2 {

    public static String label = "";
    public static double scale = 0.0d;

}
