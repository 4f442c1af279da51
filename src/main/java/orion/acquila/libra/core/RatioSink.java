package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class RatioSink {
    public RatioSink() {
    }

    public static void accept(float p0) {
    }

    public static void publish(float p0) {
    }

    public static void store(float p0) {
    }
}
