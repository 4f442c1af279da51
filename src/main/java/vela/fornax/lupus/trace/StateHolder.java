package vela.fornax.lupus.trace;

public class StateHolder {
    public static int value = 0;
}
