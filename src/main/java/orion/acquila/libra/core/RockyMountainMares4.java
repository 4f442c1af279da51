package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class RockyMountainMares4 {
    public RockyMountainMares4() {
    }

    public static int getKeyStatic() {
        return 0;
    }
}
