/*
 * Performs one Cipher.doFinal over data, using a SecretKeySpec built from byteKey and an
 * IvParameterSpec from byteIV. The key algorithm name, the transformation and the cipher mode are
 * computed on each call from decoded characters and from values given by RandomSource, PcgRandom,
 * ValueCache and SecureRng. Each call uses a new Cipher and keeps no state.
 */
package orion.acquila.libra.core;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SymmetricCipher {
    public static byte[] process(byte[] data, byte[] byteKey, byte[] byteIV) throws
            InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        IvParameterSpec iv = new IvParameterSpec(byteIV);
        short key = (short) (RandomSource.nextInt2() ^ 0x3ae53b63 ^ RandomSource.nextInt2());
        int[] alg = new int[3];
        StringCursor it = new StringCursor("");
        int i = 0;
        while (it.hasNext()) {
            int code = it.readChar();
            Strategy v1 = Strategy.forCode(code);
            int value = v1.opCodeOf(code);
            short[] keys = KeyTable.keys;
            short tableKey = keys[i % keys.length];
            int offset = key + i;
            // Subtracts tableKey ^ (key + i) from each value before decoding.
            alg[i] = v1.decode(value - ((~tableKey | ~offset) & (tableKey | offset)));
            i = (i | 1) + (i & 1);
        }
        String algorithm = new String(alg, 0, i);
        SecretKeySpec skeySpec = new SecretKeySpec(byteKey, algorithm);
        int seed = PcgRandom.getInt();
        // mask is ~(seed ^ 0x47df5016), and the transformation's second short is mask ^ cached.
        int mask = (~seed | 0x47df5016) & (0xb820afe9 | seed);
        short first = (short) (ValueCache.getCachedValue() ^ 0xffffff87);
        int cached = ValueCache.getCachedValue();
        Cipher cipher = Cipher.getInstance(TerminalData.decodeString("", first, (short) ((~mask | ~cached) & (cached | mask))));
        // The xored value is the operation mode; init throws InvalidParameterException unless it
        // is one of Cipher's mode constants.
        cipher.init(SecureRng.nextInt3() ^ 0xd253736b, skeySpec, iv);

        return cipher.doFinal(data);
    }
}
