/*
 * Combines a slice of a byte array into one int, most significant byte first.
 */
package orion.acquila.libra.core;

public class BigEndianReader {
    public static int readBigEndianInt(byte[] data, int offset, int length) {
        // offset + length past the array end throws IllegalArgumentException.
        if ((offset & length) + (offset | length) > data.length) {
            throw new IllegalArgumentException();
        }
        int index = 0;
        int result = 0;
        while (index < length) {
            // This equals (result << 8) | unsigned byte, so {0x01, 0x02} gives 258; past four
            // bytes the earliest shift out.
            result = -1 - (-1 - (result << 8) & -1 - (data[offset + index] & 255));
            // adds one by carry propagation
            int carry = 1;
            while (carry != 0) {
                int sum = index ^ carry;
                carry = (index & carry) << 1;
                index = sum;
            }
        }
        return result;
    }
}
