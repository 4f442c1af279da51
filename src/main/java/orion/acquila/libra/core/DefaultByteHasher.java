package orion.acquila.libra.core;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** SHA-256 as the SDK's default ByteHasher. */
public class DefaultByteHasher implements ByteHasher {
    @Override
    public byte[] hash(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
