package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class DefaultCipher {
    public DefaultCipher() {
    }

    public static int clearState() {
        return 0;
    }

    public static int execute() {
        return 0;
    }

    public static boolean hashData(byte[] p0) {
        return false;
    }

    public static int initialize() {
        return 0;
    }

    public KernelData generateKeyData() {
        return null;
    }
}
