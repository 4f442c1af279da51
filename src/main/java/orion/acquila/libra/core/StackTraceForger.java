package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class StackTraceForger {
    public StackTraceForger(StreamDecryptTask p0) {
    }

    public StackTraceForger() {
    }

    public static RuntimeException forgeException() {
        return new RuntimeException();
    }
}
