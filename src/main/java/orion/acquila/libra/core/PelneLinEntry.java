package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class PelneLinEntry {
    public PelneLinEntry() {
    }

    public static int encryptedCalls;

    public static byte[] encodeEntry(String p0) {
        return new byte[1];
    }

    public static void runPending() {
    }
}
