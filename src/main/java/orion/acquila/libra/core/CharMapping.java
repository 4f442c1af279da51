package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class CharMapping {
    public CharMapping() {
    }

    public static CharMapping of(int p0) {
        return new CharMapping();
    }

    public int decode(int p0) {
        return 0;
    }

    public int encode(int p0) {
        return 0;
    }
}
