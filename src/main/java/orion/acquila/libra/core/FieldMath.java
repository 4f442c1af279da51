package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class FieldMath {
    public FieldMath() {
    }

    public static java.util.stream.IntStream toIntStream(java.util.stream.Stream p0, ByteArrayHasher p1) {
        return null;
    }
}
