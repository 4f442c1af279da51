package orion.acquila.libra.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Opens a stored host certificate or signature file (HostManager.checkValidCertificates). */
public class CertificateFileInput {
    public static InputStream open(File file) throws IOException {
        return new FileInputStream(file);
    }
}
