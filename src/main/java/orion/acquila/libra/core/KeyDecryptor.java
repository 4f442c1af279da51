package orion.acquila.libra.core;

import android.content.Context;

/** Opens a stored certificate signature with the SDK's crypto device (HostManager.checkValidCertificates). */
public class KeyDecryptor {
    private final CertificateRepository device;

    public KeyDecryptor(Context context) {
        this.device = new CertificateRepository(context);
    }

    public byte[] decrypt(byte[] signature) {
        return device.decryptData(signature);
    }
}
