package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class SecondCertificateFileStream {
    public SecondCertificateFileStream() {
    }

    public static int open(java.io.File p0) {
        return 0;
    }
}
