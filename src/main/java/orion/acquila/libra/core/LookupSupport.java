package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class LookupSupport {
    public LookupSupport() {
    }

    public static int addHashed(byte[] p0, java.util.HashSet p1) {
        return 0;
    }

    public static int addUnique(byte[] p0, java.util.HashSet p1) {
        return 0;
    }

    public static String appendCodes(int[] p0, int p1, int p2, StringBuilder p3) {
        return "";
    }

    public static void readStaticField(int p0, int p1, String p2, int[] p3) {
    }
}
