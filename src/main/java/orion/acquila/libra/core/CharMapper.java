package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class CharMapper {
    public CharMapper() {
    }

    public static CharMapper forChar(int p0) {
        return new CharMapper();
    }

    public static CharMapper forCode(int p0) {
        return new CharMapper();
    }

    public static CharMapper forCodePoint(int p0) {
        return new CharMapper();
    }

    public static CharMapper of(int p0) {
        return new CharMapper();
    }

    public int decode(int p0) {
        return 0;
    }

    public int encode(int p0) {
        return 0;
    }

    public int fromCode(int p0) {
        return 0;
    }

    public int fromIndex(int p0) {
        return 0;
    }

    public int fromInt(int p0) {
        return 0;
    }

    public int fromValue(int p0) {
        return 0;
    }

    public int readValue(int p0) {
        return 0;
    }

    public int toCode(int p0) {
        return 0;
    }

    public int toIndex(int p0) {
        return 0;
    }

    public int toInt(int p0) {
        return 0;
    }

    public int toValue(int p0) {
        return 0;
    }

    public int writeValue(int p0) {
        return 0;
    }
}
