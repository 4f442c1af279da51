package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class LocationTask {
    public LocationTask() {
    }

    public static String decodeName(String p0, short p1) {
        return p0;
    }

    public static String decodeString(String p0, short p1) {
        return p0;
    }

    public static String decodeStringAlt(String p0, short p1) {
        return p0;
    }

    public static String decodeText(String p0, short p1) {
        return p0;
    }
}
