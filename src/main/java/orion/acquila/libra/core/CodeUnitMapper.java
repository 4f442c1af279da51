package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class CodeUnitMapper {
    public CodeUnitMapper() {
    }

    public static CodeUnitMapper forCode(int p0) {
        return new CodeUnitMapper();
    }

    public int mapChar(int p0) {
        return 0;
    }

    public int offsetOf(int p0) {
        return 0;
    }
}
