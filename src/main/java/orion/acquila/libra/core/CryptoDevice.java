/*
 * Declares the operations a cryptographic device backend provides: verifying, copying, comparing
 * and padding blocks, encrypting, decrypting, hashing, MAC and signing, loading, wrapping,
 * unwrapping and deriving keys, random generation and session access.
 */
package orion.acquila.libra.core;

public interface CryptoDevice {
    /**
     * Takes thirteen byte arrays and reduces them to a single pass or fail result.
     */
    boolean verifyBlocks(byte[] mask, byte[] bits, byte[] limit, byte[] blob, byte[] pin, byte[] nonce,
            byte[] dest, byte[] code, byte[] chunk, byte[] data, byte[] opcode,
            byte[] part, byte[] head);

    void copyBlock(byte[] bias, byte[] widget_id, int dir);

    byte[] encryptData(byte[] value, boolean factor);

    void loadKey(byte[] pkg);

    byte[] readSlot(int offset, byte[] scale);

    /**
     * This is the only method here that declares a checked exception, so callers of transformData
     * must catch or propagate HaltException.
     */
    byte[] transformData(byte[] serial, boolean id, boolean mask) throws HaltException;

    String getVersion();

    String getIdentifier();

    void clearState();

    void setAlias(String product);

    byte[] decryptData(byte[] time);

    byte[] hashData(byte[] path);

    byte[] wrapKey(byte[] alias);

    KernelData getSession();
    byte[] getBlock(int index);

    byte[] unwrapKey(byte[] serial_no);

    byte[] padBlock(byte[] review_id);

    byte[] encryptWithKeySlot(int len, byte[] cls);

    byte[] generateRandom(int mask);

    byte[] deriveKey(int file_id, byte[] name, byte[] size);

    byte[] xorBlocks(byte[] index, byte[] date);

    byte[] signBlock(int size, byte[] apptoken, byte[] req_id);

    void writeBlock(byte[] amount);


    boolean compareBlocks(byte[] verificationBlock, byte[] aid, int mask);

    byte[] processCommand(int min, byte[] data, byte[] data_enc, byte[] dest, int offset);

    byte[] macData(byte[] version, byte[] key, int opcode, byte[] payload);
    void reset();
}
