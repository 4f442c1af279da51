package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class PatchMath {
    public PatchMath(long p0, String p1, java.util.Map<String,String> p2, Object p3, boolean p4) {
    }

    public PatchMath() {
    }

    public int getExpiry() {
        return 0;
    }
}
