package orion.acquila.libra.core;

import android.content.Context;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class StringDecoder {
    public StringDecoder(android.content.Context p0) {
    }

    public StringDecoder() {
    }

    public static String decode(String p0, short p1) {
        return p0;
    }

    public static String decode(String p0, short p1, short p2) {
        return p0;
    }

    public static String decode2(String p0, short p1) {
        return p0;
    }

    public static String decodeClassName(String p0, short p1, short p2) {
        return p0;
    }

    public static int decodeSplit(String p0, short p1, short p2) {
        return 0;
    }

    public static String decodeString(String p0, short p1, short p2) {
        return p0;
    }

    public static String decodeWithKey(String p0, short p1) {
        return p0;
    }

    public static String decryptString(String p0, short p1, short p2) {
        return p0;
    }

    public static StringDecoder forCode(int p0) {
        return new StringDecoder();
    }

    public int mapChar(int p0) {
        return 0;
    }

    public int offsetOf(int p0) {
        return 0;
    }
}
