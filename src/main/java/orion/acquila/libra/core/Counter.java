package orion.acquila.libra.core;

public final class Counter {
    private Counter() {}
    public static int count = 0;
}
