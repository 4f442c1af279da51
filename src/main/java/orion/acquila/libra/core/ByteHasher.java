package orion.acquila.libra.core;

/** Digest of a byte block (DeviceState hashes the app's signing certificate with it). */
public interface ByteHasher {
    byte[] hash(byte[] data);
}
