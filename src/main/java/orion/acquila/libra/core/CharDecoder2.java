package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class CharDecoder2 {
    public CharDecoder2() {
    }

    public static CharDecoder2 forCode(int p0) {
        return new CharDecoder2();
    }

    public static CharDecoder2 of(int p0) {
        return new CharDecoder2();
    }

    public int fromCode(int p0) {
        return 0;
    }

    public int mapChar(int p0) {
        return 0;
    }

    public int offsetOf(int p0) {
        return 0;
    }

    public int toCode(int p0) {
        return 0;
    }

    public int toValue(int p0) {
        return 0;
    }
}
