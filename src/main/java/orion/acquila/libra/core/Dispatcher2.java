package orion.acquila.libra.core;

// Part of the code's string-hiding layer: a shared counter that its helpers set and compare. Members for its callers only.
public class Dispatcher2 {
    public static int counter;
}
