package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class CharCodec {
    public CharCodec() {
    }

    public static int decode(short p0, int p1, int p2, CharTransform p3) {
        return 0;
    }

    public static int decodeIndexed(short p0, int p1, int p2, short p3, Strategy p4) {
        return 0;
    }

    public static int decodeMasked(int p0, int p1, short p2, Strategy p3) {
        return 0;
    }

    public static CharCodec forChar(int p0) {
        return new CharCodec();
    }

    public static CharCodec forCode(int p0) {
        return new CharCodec();
    }

    public static CharCodec forCodePoint(int p0) {
        return new CharCodec();
    }

    public static CharCodec of(int p0) {
        return new CharCodec();
    }

    public static int shift(int p0, int p1, int p2, Strategy p3) {
        return 0;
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

    public int fromOffset(int p0) {
        return 0;
    }

    public int fromValue(int p0) {
        return 0;
    }

    public int mapChar(int p0) {
        return 0;
    }

    public int offsetOf(int p0) {
        return 0;
    }

    public int toChar(int p0) {
        return 0;
    }

    public int toCode(int p0) {
        return 0;
    }

    public int toCodePoint(int p0) {
        return 0;
    }

    public int toInt(int p0) {
        return 0;
    }

    public int toOffset(int p0) {
        return 0;
    }

    public int toValue(int p0) {
        return 0;
    }
}
