package orion.acquila.libra.core;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the SDK's secure crypto device (the key store that the card SDK keeps in its
 * native library, which is not in this tree). It keeps its keys in memory and does the block
 * work with the JCA: AES/CBC for encryption, SHA-256 for hashing, HMAC-SHA256 for MACs and
 * signatures. It holds no licence or attestation key: the checks that need one still fail.
 * Its state is process-wide, as the native key store is: every instance the SDK opens sees the same keys.
 */
public class CertificateRepository implements CryptoDevice {
    private static final SecureRandom RANDOM = new SecureRandom();
    private final Context context;
    private static final byte[][] slots = new byte[16][];
    private static byte[] key = random(32);
    private static byte[] certificate;
    private static String alias = "";
    private static KernelData session = newSession();

    public CertificateRepository(Context context) {
        this.context = context;
    }

    /** Seed of the hidden-string runtime, as SecureRng.nextInt3 gives it. */
    public static int nextInt() {
        return 0;
    }

    private static KernelData newSession() {
        return new KernelData(random(32), random(32), random(32), random(32), random(32), random(32));
    }

    private static byte[] random(int length) {
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    private byte[] aes(int mode, byte[] keyBytes, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(Arrays.copyOf(keyBytes, 32), "AES"), new IvParameterSpec(new byte[16]));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] hmac(byte[] keyBytes, byte[]... parts) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(keyBytes.length == 0 ? new byte[1] : keyBytes, "HmacSHA256"));
            for (byte[] part : parts) {
                if (part != null) mac.update(part);
            }
            return mac.doFinal();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public byte[] digest(byte[] data) {
        return hashData(data);
    }

    public byte[] encrypt(byte[] data) {
        return encryptData(data, false);
    }

    public String getSerial() {
        return getIdentifier();
    }

    public byte[] readCounter(int slot) {
        return getBlock(slot);
    }

    @Override
    public boolean verifyBlocks(byte[] mask, byte[] bits, byte[] limit, byte[] blob, byte[] pin, byte[] nonce,
            byte[] dest, byte[] code, byte[] chunk, byte[] data, byte[] opcode, byte[] part, byte[] head) {
        // Signatures from the host are checked against the certificate the host sent (writeBlock);
        // without one nothing verifies.
        return certificate != null && MessageDigest.isEqual(hmac(certificate, mask, bits, limit, blob, pin,
                nonce, dest, code, chunk, data, opcode, part), head);
    }

    @Override
    public void copyBlock(byte[] bias, byte[] value, int slot) {
        slots[Math.floorMod(slot, slots.length)] = aes(Cipher.ENCRYPT_MODE, key, hmac(bias, value));
    }

    @Override
    public byte[] encryptData(byte[] value, boolean factor) {
        return aes(Cipher.ENCRYPT_MODE, key, value);
    }

    @Override
    public void loadKey(byte[] pkg) {
        key = hashData(pkg);
    }

    @Override
    public byte[] readSlot(int offset, byte[] scale) {
        byte[] slot = getBlock(offset);
        return slot == null ? null : hmac(slot, scale);
    }

    @Override
    public byte[] transformData(byte[] serial, boolean id, boolean mask) throws HaltException {
        byte[] hash = hashData(serial);
        return mask ? xorBlocks(hash, key) : hash;
    }

    @Override
    public String getVersion() {
        return "1";
    }

    @Override
    public String getIdentifier() {
        return android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
    }

    @Override
    public void clearState() {
        Arrays.fill(slots, null);
        session = new KernelData();
    }

    @Override
    public void setAlias(String product) {
        alias = product;
    }

    @Override
    public byte[] decryptData(byte[] time) {
        return aes(Cipher.DECRYPT_MODE, key, time);
    }

    @Override
    public byte[] hashData(byte[] path) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(path);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public byte[] wrapKey(byte[] value) {
        return aes(Cipher.ENCRYPT_MODE, key, value);
    }

    @Override
    public KernelData getSession() {
        return session;
    }

    @Override
    public byte[] getBlock(int index) {
        return slots[Math.floorMod(index, slots.length)];
    }

    @Override
    public byte[] unwrapKey(byte[] value) {
        return aes(Cipher.DECRYPT_MODE, key, value);
    }

    @Override
    public byte[] padBlock(byte[] value) {
        return encryptData(value, true);
    }

    @Override
    public byte[] encryptWithKeySlot(int slot, byte[] value) {
        byte[] slotKey = getBlock(slot);
        return aes(Cipher.ENCRYPT_MODE, slotKey == null ? key : slotKey, value);
    }

    @Override
    public byte[] generateRandom(int length) {
        return random(length);
    }

    @Override
    public byte[] deriveKey(int slot, byte[] name, byte[] size) {
        byte[] derived = hmac(key, name, size);
        slots[Math.floorMod(slot, slots.length)] = derived;
        return derived;
    }

    @Override
    public byte[] xorBlocks(byte[] first, byte[] second) {
        byte[] out = new byte[Math.min(first.length, second.length)];
        for (int i = 0; i < out.length; i++) out[i] = (byte) (first[i] ^ second[i]);
        return out;
    }

    @Override
    public byte[] signBlock(int slot, byte[] token, byte[] requestId) {
        byte[] slotKey = getBlock(slot);
        return hmac(slotKey == null ? key : slotKey, token, requestId);
    }

    @Override
    public void writeBlock(byte[] value) {
        certificate = value;
    }

    @Override
    public boolean compareBlocks(byte[] block, byte[] aid, int slot) {
        byte[] stored = getBlock(slot);
        return stored != null && MessageDigest.isEqual(stored, hmac(block, aid));
    }

    @Override
    public byte[] processCommand(int slot, byte[] data, byte[] encrypted, byte[] dest, int offset) {
        byte[] derived = hmac(key, data, encrypted, dest);
        slots[Math.floorMod(slot + offset, slots.length)] = derived;
        return derived;
    }

    @Override
    public byte[] macData(byte[] version, byte[] keyBytes, int opcode, byte[] payload) {
        return hmac(keyBytes, version, new byte[]{(byte) opcode}, payload);
    }

    @Override
    public void reset() {
        clearState();
        key = random(32);
        session = newSession();
    }
}
