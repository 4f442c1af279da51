/*
 * Declares a block cipher contract: reset its state, report the block size, and encrypt or decrypt
 * one block between offset-addressed arrays.
 */
package orion.acquila.libra.core;

public interface BlockCipher {

    void reset() throws Throwable;

    int decrypt(byte[] in, int inOff , byte[] out, int outOff) throws Throwable;

    int encrypt(byte[] in, int inOff, byte[] out, int outOff) throws Throwable;

    int getBlockSize();
}
