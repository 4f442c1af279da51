package vela.fornax.lupus.trace;

public interface CipherEngine {
    int blockSize();
    void reset() throws Throwable;
    int encryptBlock(byte[] in, int inOff, byte[] out, int outOff) throws Throwable;
    int decryptBlock(byte[] in, int inOff, byte[] out, int outOff) throws Throwable;
}
