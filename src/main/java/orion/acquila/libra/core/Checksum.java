package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class Checksum {
    public Checksum() {
    }

    public static int checksum(byte[] p0, char p1, char p2) {
        return 0;
    }

    public static char checksum(byte[] p0, int p1, char p2) {
        return (char) 0;
    }

    public static char checksum(byte[] p0, int p1, int p2) {
        return (char) 0;
    }
}
