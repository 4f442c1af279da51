/*
 * Carries a transaction id and a tc tag as Moshi-mapped JSON fields, read and written only through
 * a token-selected accessor. It also has a static helper that encrypts bytes with a key and IV
 * supplied by the caller. The helper builds the key's algorithm name and the Cipher transformation
 * at run time and runs the Cipher in encrypt mode over the whole input.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecureTransactionData {
    @Json(name = "transactionId")
    private String transactionId;
    @Json(name = "tcTag")
    private String tcTag;

    public static byte[] encryptAes(byte[] data, byte[] keyData, byte[] ivData) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The IV length must suit the transformation; otherwise init throws
        // InvalidAlgorithmParameterException.
        IvParameterSpec iv = new IvParameterSpec(ivData);
        int k6 = KeyTable.getKeyInt() ^ 0x6b0823ed;
        SecretKeySpec key = new SecretKeySpec(keyData, TransactionResultHandler.decodeWithOffset("", (short) (PcgRandom.getInt() ^ 1084), (short) (k6 ^ PcgRandom.getInt())));
        int a = RandomSource.nextInt2() ^ 0xc51ae902;
        int b = MersenneTwister.nextInt();
        // (a & ~b) | (~a & b) is a XOR b, truncated to 16 bits.
        short k5i = (short) ((a & ~b) | (~a & b));
        int[] encCodes = new int[20];
        StringCursor cur = new StringCursor("");
        int idx = 0;
        while (cur.hasNext()) {
            int codePoint = cur.readChar();
            Strategy st = Strategy.forCode(codePoint);
            int offset = st.offsetOf(codePoint);
            int key5 = k5i;

            // doubles the key with a carry-propagating add
            int doubled = key5;
            // Adding key5 to itself by carry propagation doubles it; for example, 3 becomes 6.
            while (key5 != 0) {
                int sum = doubled ^ key5;
                key5 = (key5 & doubled) << 1;
                doubled = sum;
            }

            // add with carry
            int total = doubled + idx;
            while (offset != 0) {
                int sum = total ^ offset;
                offset = (offset & total) << 1;
                total = sum;
            }

            encCodes[idx] = st.mapChar(total);
            idx++;
        }

        String transformation = new String(encCodes, 0, idx);
        // If the built transformation is not supported, this throws NoSuchAlgorithmException or
        // NoSuchPaddingException.
        Cipher cipher = Cipher.getInstance(transformation);
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, key, iv);
        // doFinal processes all of data in one call and can throw IllegalBlockSizeException or
        // BadPaddingException, depending on the transformation.
        byte[] encrypted = cipher.doFinal(data);
        return encrypted;
    }

    private Object accessField(int token, Object... args) {
        int kb3 = ConstantPool.getKey();
        // Remainder 1 reads tcTag, 2 reads transactionId, 3 sets tcTag and 4 sets transactionId;
        // any other remainder returns null.
        int main = token % (kb3 ^ 0x1b01ea8);
        String slot;
        String proxy;
        switch (main) {
            default:
                return null;
            case 1:
                slot = tcTag;
                // String
                return slot;
            case 2:
                slot = transactionId;
                return slot;
            case 3:
                proxy = (String) args[0];
                // String
                tcTag = proxy;
                return null;
            case 4:
                proxy = (String) args[0];
                // String
                transactionId = proxy;
                return null;
        }
    }

    public String getTcTag() {
        return (String) accessField(71167);
    }

    public String getTransactionId() {
        return (String) accessField(44174);
    }

    public void setTransactionId(String value) {
        accessField(34359, value);
    }

    public void setTcTag(String value) {
        accessField(98164, value);
    }

    public Object dispatch(int key, Object... args) {
        return accessField(key, args);
    }
}
