package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;


import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Input stream for reading little-endian binary data from files.
 *
 * <p>Extends FileHandle and provides methods for reading
 * 1, 2, 4, and 8-byte integers in little-endian format
 * with optional byte swapping.</p>
 */
public class LittleEndianInputStream extends FileHandle {

    private boolean swapBytes;
    private boolean longMode;

    /**
     * Creates stream from File.
     *
     * @param file file to read
     * @throws FileNotFoundException if file not found
     */
    public LittleEndianInputStream(File file) throws FileNotFoundException {
        super(file);
        this.swapBytes = false;
        this.longMode = false;
    }

    /**
     * Creates stream from File with access mode.
     *
     * @param file file to read
     * @param mode access mode
     * @throws FileNotFoundException if file not found
     */
    public LittleEndianInputStream(File file, int mode) throws FileNotFoundException {
        super(file, mode);
        this.swapBytes = false;
        this.longMode = false;
    }

    /**
     * Reads little-endian 2-byte data.
     *
     * @return 16-bit value
     * @throws IOException if read error occurs
     */
    public short readShort16() throws IOException {
        int low = read();
        int combined = low | (read() << 8);
        short value = (short) combined;
        if (swapBytes) {
            return swapShort(value);
        }
        return value;
    }

    /**
     * Reads byte array of specified size.
     *
     * @param size array size
     * @return byte array
     * @throws IOException if fewer bytes than requested were read
     */
    public byte[] readBytes(int size) throws IOException {
        byte[] array = new byte[size];
        int bytesRead = read(array);
        if (bytesRead != size) {
            StringBuilder builder = new StringBuilder();
            int seed = PcgRandom.getInt();
            int mixed = ~seed & 0x47df0f76 | 0xb820f089 & seed;
            int seed1 = SecureRng.nextInt3();
            short shift = (short) ((~mixed | ~seed1) & (seed1 | mixed));
            int[] chars = new int[9];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTransform transform = CharTransform.of(codePoint);
                int value = transform.toValue(codePoint);
                int doubled = shift + shift;
                chars[count] = a_2.w(doubled & count, doubled | count, value, transform);
                count++;
            }
            StringBuilder prefix = builder.append(new String(chars, 0, count)).append(size);
            int seed2 = SecureRng.nextInt3();
            int mixed2 = (~seed2 | 0xd2536338) & (0x2dac9cc7 | seed2);
            int seed3 = RandomSource.nextInt2();
            short shift2 = (short) (mixed2 & ~seed3 | ~mixed2 & seed3);
            int[] chars2 = new int[12];
            CodePointReader reader2 = new CodePointReader("");
            int count2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharTransform transform = CharTransform.of(codePoint);
                chars2[count2] = CharCodec.decode(shift2, count2, transform.toValue(codePoint), transform);
                count2 = (count2 | 1) + (count2 & 1);
            }
            String errorMessage = prefix.append(new String(chars2, 0, count2)).append(bytesRead).toString();
            throw new IOException(errorMessage);
        }
        return array;
    }

    /**
     * Reads single byte (signed).
     *
     * @return byte value
     * @throws IOException if read error occurs
     */
    public byte readByte8() throws IOException {
        return (byte) read();
    }

    /**
     * Reads little-endian 4-byte data.
     *
     * @return 32-bit value
     * @throws IOException if read error occurs
     */
    public int readInt32() throws IOException {
        int b0 = read();
        int b1 = read();
        int low = b0 | (b1 << 8);
        int b2 = read();
        int b3 = read();
        int lowMid = low | (b2 << 16);
        int high = b3 << 24;
        int sum = lowMid + high;
        int overlap = lowMid & high;
        int value = sum - overlap;
        if (swapBytes) {
            return swapInt(value);
        }
        return value;
    }

    /**
     * Reads long value depending on the mode.
     *
     * <p>If long mode is on, reads an 8-byte value.
     * Otherwise reads a 4-byte int and masks it into a long.</p>
     *
     * @return long value
     * @throws IOException if read error occurs
     */
    public long readLongValue() throws IOException {
        if (longMode) {
            return readLong64();
        } else {
            long l1 = readInt32();
            long mask = RandomSource.nextLong2();
            long l2 = (~mask | 0xc5f011ffc51aa79bL) & (0x3a0fee003ae55864L | mask);
            return l1 + l2 - (l1 | l2);
        }
    }

    /**
     * Reads little-endian 8-byte data.
     *
     * @return 64-bit value
     * @throws IOException if read error occurs
     */
    public long readLong64() throws IOException {
        int low = -1 - (-1 - (read() | read() << 8 | read() << 16) & -1 - (read() << 24));
        int b4 = read();
        int b5 = read();
        int b6 = read();
        int b7 = read();
        int highLow = b4 | b5 << 8;
        int b6Shifted = b6 << 16;
        int highMid = highLow + b6Shifted - (highLow & b6Shifted);
        int b7Shifted = b7 << 24;
        int shiftSeed = SecureRng.nextInt3();
        long r = -1L - (-1L - ((long) (highMid + b7Shifted - (b7Shifted & highMid)) << (~shiftSeed & 0xd2537349 | 0x2dac8cb6 & shiftSeed))
                & -1L - (low & (PcgRandom.getLong() ^ 0xfc09fc84b820a83bL)));
        if (swapBytes) {
            return swapLong(r);
        }
        return r;
    }

    /**
     * Sets long value reading mode.
     *
     * @param longMode true for 8-byte long, false for 4-byte int extended to long
     */
    public void setLongMode(boolean longMode) {
        this.longMode = longMode;
    }

    /**
     * Sets byte order mode.
     *
     * @param swapBytes true for byte swapping, false for native order
     */
    public void setSwapBytes(boolean swapBytes) {
        this.swapBytes = swapBytes;
    }

    /**
     * Returns current byte swapping mode.
     *
     * @return true if byte swapping enabled
     */
    public boolean isSwapBytes() {
        return swapBytes;
    }
    public boolean isLongMode() {
        return longMode;
    }

    private short swapShort(short v) {
        // high byte moves down, low byte moves up
        return (short) (((v >>> 8) & 0xff) | (v << 8));
    }

    private int swapInt(int v) {
        // swapped low half becomes the high half
        short low = (short) v;
        int high = swapShort(low);
        int v6 = high << 16;
        // swapped high half becomes the low half
        int vR = v >>> 16;
        short halfR = swapShort((short) vR);
        // keep only the low 16 bits of the swapped half
        int maskedR = halfR & 0xFFFF;
        // combine
        int part = v6 | maskedR;
        return part;
    }

    private long swapLong(long v) {
        // hi = swapInt(int(v)) << 32
        long vLo = (long) (int) v;
        long hi = (long) swapInt((int) vLo) << 32;
        // lo = swapInt(int(v >>> 32)) masked by a seed-derived mask
        long vR = v >>> 32;
        long loS = swapInt((int) vR);
        long s2 = KeyTable.getSeed();
        long or2 = 0xecd9b91f94f7aa04L & ~s2 | 0x132646e06b0855fbL & s2;
        long loComb = loS & or2;
        return hi | loComb;
    }

}
