package vela.fornax.lupus.trace;

import com.pelriren.pelnelin.PathIndexUtil;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    public static byte[] encrypt(
            final byte[] input,
            final byte[] keyBytes,
            final byte[] iv
    ) throws
            InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {

        final IvParameterSpec ivSpec = new IvParameterSpec(iv);
        final SecretKeySpec keySpec = new SecretKeySpec(keyBytes, encryptKeyAlgorithm());
        final String algo = encryptTransformation();
        final Cipher cipher = Cipher.getInstance(algo);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        return cipher.doFinal(input);
    }

    public static byte[] decrypt(
            final byte[] input,
            final byte[] keyBytes,
            final byte[] iv
    ) throws
            InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {

        final IvParameterSpec ivSpec = new IvParameterSpec(iv);
        final SecretKeySpec keySpec = new SecretKeySpec(keyBytes, decryptKeyAlgorithm());
        final String algo = decryptTransformation();
        final Cipher cipher = Cipher.getInstance(algo);
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        return cipher.doFinal(input);
    }

    private static String encryptKeyAlgorithm() {
        final int k1 = KeyTable.getCachedSeed() ^ 0x8aef5126;
        final int k2 = SeededRandom2.secureInt();
        final int k3 = SeededRandom2.secureInt();
        return TextDecoder.decodeKeyed("",
                (short) (k1 & ~k2 | ~k1 & k2),
                (short) ((~k3 | 0x1d7b) & (k3 | 0xffffe284)));
    }

    private static String encryptTransformation() {
        final int k1 = KeyVault.getCachedInt();
        final short seed = (short) ((~k1 | 0xffffe275) & (k1 | 0x1d8a));
        final int[] chars = new int[20];
        final CharCursor reader = new CharCursor("");
        int idx = 0;
        while (reader.hasMore()) {
            final int code = reader.nextChar();
            final Codec codec = Codec.forValue(code);
            final int value = codec.scramble(code);
            chars[idx] = PathIndexUtil.decodeIndexed(seed + seed, idx, value, codec);
            idx++;
        }
        return new String(chars, 0, idx);
    }

    private static String decryptKeyAlgorithm() {
        final int r1 = KeyVault.getCachedInt();
        final short k1 = (short) ((~r1 | 0xfffff431) & (r1 | 0xbce));
        final short k2 = (short) (KeyVault.getCachedInt() ^ 0x5300);
        final int[] a = new int[3];
        final CharCursor c = new CharCursor("");
        int i = 0;
        while (c.hasMore()) {
            final int ch = c.nextChar();
            final Codec codec = Codec.forValue(ch);
            final int value = codec.scramble(ch);
            final short lk = StringDecoder.keys[i % StringDecoder.keys.length];
            a[i] = codec.reduce((lk ^ (k1 + k1 + i * k2)) + value);
            i++;
        }
        return new String(a, 0, i);
    }

    private static String decryptTransformation() {
        return StringDecoder.decodeShifted("", (short) (SeedSource.getSeed() ^ 0xffffa8f6));
    }
}
