package vela.fornax.lupus.trace;

public final class Counters {
    public static String chars = "";

    private Counters() {
    }
}
