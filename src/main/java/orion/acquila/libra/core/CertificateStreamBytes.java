package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class CertificateStreamBytes {
    public CertificateStreamBytes() {
    }

    public static byte[] read(int p0) {
        return new byte[1];
    }
}
