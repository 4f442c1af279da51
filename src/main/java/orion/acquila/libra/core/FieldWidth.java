package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class FieldWidth {
    public FieldWidth() {
    }

    // The kind whose values PelneLinQueryTask2.readLongFromBytes reads as 4 bytes: a 32-bit instruction word.
    public static AlgorithmKind WORD = AlgorithmKind.ARM;
}
