package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class CharTransform {
    public CharTransform() {
    }

    public static CharTransform forCodePoint(int p0) {
        return new CharTransform();
    }

    public static CharTransform of(int p0) {
        return new CharTransform();
    }

    public int fromValue(int p0) {
        return 0;
    }

    public int toCodePoint(int p0) {
        return 0;
    }

    public int toValue(int p0) {
        return 0;
    }
}
