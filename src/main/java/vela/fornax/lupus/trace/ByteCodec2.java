package vela.fornax.lupus.trace;

/** A block transform over byte arrays. */
public interface ByteCodec2 {
    byte[] encrypt(byte[] data) throws Throwable;

    int outputSize(byte[] data);

    byte[] processRange(byte[] data, int offset, int blockSize) throws Throwable;
}
