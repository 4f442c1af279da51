package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only (ExceptionSource). The encoded literals stay
// empty and nothing here decodes them.
public class ExceptionBuilder {
    public static RuntimeException createException() {
        return new RuntimeException();
    }
}
