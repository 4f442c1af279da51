/*
 * Wraps a byte array as a comparable, hashable key and renders it as text. Ordering is by length
 * first, then by the first differing byte compared as a signed value. Equality and hash follow the
 * array contents. toString formats each byte with a pattern rebuilt per byte from KeyTable and
 * joins the results.
 */
package orion.acquila.libra.core;

import java.util.Arrays;

public class HexBytes implements Comparable {
    public final byte[] bytes;

    public HexBytes(byte[] bArr) {
        this.bytes = bArr;
    }

    /**
     * Shorter arrays sort first whatever their content. Bytes are signed, so 0x80 (-128) sorts
     * below 0x7f (127).
     */
    public int compareContents(HexBytes hexBytes) {
        int length = this.bytes.length - hexBytes.bytes.length;
        if (length != 0) {
            return length;
        }
        for (int i = 0; i < this.bytes.length; i++) {
            int i2 = this.bytes[i] - hexBytes.bytes[i];
            if (i2 != 0) {
                return i2;
            }
        }
        return 0;
    }

    @Override
    public int compareTo(Object o) {
        return compareContents((HexBytes) o);
    }

    @Override
    public boolean equals(Object obj) {
        // Casts without a type check, so a non-HexBytes argument throws ClassCastException and a
        // null argument throws NullPointerException.
        return Arrays.equals(bytes, ((HexBytes) obj).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        // The capacity assumes two characters per byte.
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        byte[] bArr = this.bytes;
        int length = bArr.length;
        for (int i = 0; i < length; i++) {
            Object[] args = {bArr[i]};
            // The pattern is rebuilt on every iteration, up to four code points; character n
            // subtracts key XOR n.
            short key = (short) (KeyTable.getKeyInt() ^ 0x52a4);
            // decode the per-byte format pattern
            int[] formatChars = new int[4];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int c = reader.next();
                CharMapper mapper = CharMapper.of(c);
                formatChars[count] = mapper.encode(mapper.decode(c) - (key ^ count));
                count++;
            }
            sb.append(String.format(new String(formatChars, 0, count), args));
        }
        return sb.toString();
    }
}
