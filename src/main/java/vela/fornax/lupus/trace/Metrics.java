package vela.fornax.lupus.trace;

public class Metrics {

    public static int count = 0;
    public static double ratio = 0.0d;

}
