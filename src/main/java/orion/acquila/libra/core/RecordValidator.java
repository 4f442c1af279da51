package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class RecordValidator {
    public RecordValidator() {
    }

    public static boolean isValid(long p0, AlgorithmKind p1, java.util.List p2) {
        return false;
    }
}
