/*
 * Wraps one javax.crypto.Cipher, chosen by transformation name at construction. encrypt and
 * decrypt each re-initialise that shared Cipher in their mode before a single doFinal, so one
 * instance can switch direction between calls. Concurrent calls on one instance would disturb each
 * other's state. The public static label is filled in once, when the class loads.
 */
package vela.fornax.lupus.trace;

import com.pelriren.pelnelin.PathIndexUtil;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class CipherHelper {
    private Cipher cipher;

    public static String label = "";

    static {
        final short seed = (short) (0xFFFFA0E5  ^SeedProvider.nextInt());
        int[] codePoints = new int[20];
        int xi = 0;
        CharCursor cursor = new CharCursor("");
        while (cursor.hasMore()) {
            int c = cursor.nextChar();
            Codec codec = Codec.forValue(c);
            int x = codec.scramble(c);
            // The same seed is passed as both of the first two arguments.
            codePoints[xi] = PathIndexUtil.codecAtSumBeyondLast(seed, seed, xi, x, codec);
            xi++;
        }
        String decoded = new String(codePoints, 0, xi);
        label = decoded;
    }

    public CipherHelper(String transformation) throws NoSuchAlgorithmException, NoSuchPaddingException {
        this.cipher = Cipher.getInstance(transformation);
    }

    public byte[] encrypt(byte[] input, Key key) throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // Mode 1 is Cipher.ENCRYPT_MODE.
        this.cipher.init(1, key);
        byte[] output = this.cipher.doFinal(input);
        return output;
    }

    public byte[] decrypt(byte[] input, Key key) throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // Mode 2 is Cipher.DECRYPT_MODE.
        this.cipher.init(2, key);
        byte[] output = this.cipher.doFinal(input);
        return output;
    }
}
