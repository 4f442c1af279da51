package orion.acquila.libra.core;

public class NoOp {
    public static void noop() {
        // no-op
    }
}
