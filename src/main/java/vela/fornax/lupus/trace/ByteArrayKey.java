/*
 * Wraps a byte array so that it can act as a hash key or sort key. Equality and hash follow the
 * array's contents. Ordering compares length first and then signed byte values. The array is
 * stored as given, so changing it after use as a hash key changes the key's hash.
 */
package vela.fornax.lupus.trace;

import com.pelriren.pelnelin.PathIndexUtil;

import java.util.Arrays;

public class ByteArrayKey implements Comparable {
    public final byte[] bytes;

    public ByteArrayKey(byte[] bytes) {
        this.bytes = bytes;
    }

    public int compareBytes(ByteArrayKey other) {
        // Shorter arrays sort first: {1,2} comes before {0,0,0} whatever their contents.
        int iCompare = this.bytes.length - other.bytes.length;
        if (iCompare != 0) {
            return iCompare;
        }
        for (int index = 0; index < this.bytes.length; index++) {
            // Bytes compare as signed values, so (byte)0x80 (-128) sorts before 0x01; the
            // difference always fits in an int.
            int iCompare2 = this.bytes[index] - other.bytes[index];
            if (iCompare2 != 0) {
                return iCompare2;
            }
        }
        return 0;
    }

    @Override // java.lang.Comparable
    public int compareTo(Object o) {
        return compareBytes((ByteArrayKey) o);
    }

    public boolean equals(Object o) {
        // The cast throws ClassCastException for other types, and a null argument fails with
        // NullPointerException when .bytes is read.
        return Arrays.equals(this.bytes, ((ByteArrayKey) o).bytes);
    }

    public int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    public String toString() {
        // Sized for two characters per byte.
        StringBuilder builder = new StringBuilder(this.bytes.length * 2);
        for (byte b : this.bytes) {
            int mixed = KeyVault.getCachedInt() ^ 0x67923b56;
            int noise = PcgRandom.nextInt();
            // This expression is mixed XOR noise.
            short seed = (short) (mixed & ~noise | ~mixed & noise);
            int[] codePoints = new int[4];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasMore()) {
                int c = cursor.nextChar();
                Codec codec = Codec.forValue(c);
                int scrambled = codec.scramble(c);
                codePoints[index] = PathIndexUtil.codecAtIndex(seed + seed + seed, index, scrambled, codec);
                index++;
            }
            builder.append(String.format(new String(codePoints, 0, index), Byte.valueOf(b)));
        }
        return builder.toString();
    }
}
