/*
 * Reads little-endian shorts, ints and longs from an in-memory byte array and can pass each value
 * through a byte-swapping transform. The reversed flag turns that transform on for readShort,
 * readInt and readLong. The scrambled flag makes readLongValue read a full eight-byte long instead
 * of a masked four-byte int. All reads go through ByteArrayInputStream.read, which yields -1 past
 * the end, and that -1 is folded into the value rather than raising an exception.
 */
package orion.acquila.libra.core;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class ScrambledInputStream extends ByteArrayInputStream {

    private boolean scrambled;
    private boolean reversed;

    public ScrambledInputStream(byte[] buf, boolean scrambled, boolean reversed) {
        super(buf);
        this.scrambled = scrambled;
        this.reversed = reversed;
    }

    private short unscrambleShort(short value) {
        // The value is sign-extended before the shift; (high + 0xFF) - (high | 0xFF) equals high &
        // 0xFF, so the result swaps the two bytes, for example 0x1234 becomes 0x3412.
        int high = value >>> 8;
        return (short) ((value << 8) | ((high + 0xFF) - (high | 0xFF)));
    }

    private long unscrambleLong(long value) {
        long lowResult = unscrambleInt((int) value);
        int scrambleKey = RandomSource3.nextInt();
        // The two constants are bitwise complements, so this equals scrambleKey XOR the first
        // constant; Java uses only the low six bits of it as the long shift distance.
        int shiftAmount = (0x690E390C | scrambleKey) & (~scrambleKey | 0x96F1C6F3);
        long highResult = unscrambleInt((int) (value >>> shiftAmount));
        return highResult | (lowResult << shiftAmount);
    }

    private int unscrambleInt(int value) {
        // Each 16-bit half is byte-swapped, and the swapped low half moves into the upper 16 bits.
        int low = unscrambleShort((short) value) << 16;
        short high = unscrambleShort((short) (value >>> 16));
        int castKey = ConstantPool.getKey();
        // The swapped high half is sign-extended and masked by a value derived from
        // ConstantPool.getKey(); low + m - (low & m) equals low | m.
        int maskedHigh = high & ((~castKey & 0x01B0E59C) | (0xFE4F1A63 & castKey));
        return low + maskedHigh - (low & maskedHigh);
    }

    public boolean isScrambled() {
        return scrambled;
    }

    public short readShort() throws IOException {
        int b1 = read();
        int b2 = read();
        // This is equivalent to (b2 << 8) | b1, so the bytes 0x34, 0x12 give 0x1234.
        short value = (short) ((b2 << 8) + b1 - (b1 & (b2 << 8)));

        if (reversed)
            return unscrambleShort(value);

        return value;
    }

    public long readLong() throws IOException {
        int b1 = read();
        int b2 = read();
        int b3 = read();
        int b4 = read();
        int b5 = read();
        int b6 = read();
        int b7 = read();
        int b8 = read();
        int low = b1 | b2 << 8 | b3 << 16 | b4 << 24;
        int high = b5 | b6 << 8 | b7 << 16 | b8 << 24;
        // The mask stops the sign of low from spilling into the upper 32 bits.
        long value = (long) high << 32 | (low & 0xFFFFFFFFL);

        if (reversed)
            return unscrambleLong(value);

        return value;
    }

    public byte readByte() throws IOException {
        int val = read();
        // An end-of-buffer -1 becomes (byte) 0xFF, the same value as a real 0xFF byte.
        byte b = (byte) val;
        return b;
    }

    public long readLongValue() throws IOException {
        if (scrambled)
            return readLong();

        // Only four bytes are read here. The int is sign-extended and then ANDed with a 64-bit
        // mask derived from LongKeySource; the two constants are complements, so the mask equals
        // the key XOR the first constant.
        long value = readInt();
        long mask = LongKeySource.get();
        return value & (~mask & 0x132646e094f7aa04L | 0xecd9b91f6b0855fbL & mask);
    }

    public int readInt() throws IOException {
        int b1 = read();
        int b2 = read();
        int b3 = read();
        int b4 = read();
        // Shift binds tighter than |, so b1 is the least significant byte.
        int value = b1 | b2 << 8 | b3 << 16 | b4 << 24;

        if (reversed)
            return unscrambleInt(value);

        return value;
    }
}
