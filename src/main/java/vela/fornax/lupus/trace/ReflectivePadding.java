/*
 * Pads byte blocks so that every pad byte holds the pad count. processRange first checks the block
 * size through a method looked up by reflection, then fills data from offset up to the next
 * multiple of blockSize. outputSize reads the last byte as an unsigned pad count, checks the bytes
 * before it and returns the length without them. encrypt asks a reflectively found method for a
 * length and cuts the data to it. Block sizes are limited to 2..255 so that the count fits in one
 * unsigned byte.
 */
package vela.fornax.lupus.trace;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class ReflectivePadding implements ByteCodec2 {
    public static final int MIN_BLOCK_SIZE = 2;

    public static final int MAX_BLOCK_SIZE = 255;

    public static void checkBlockSize(int blockSize) {
        if (blockSize > 255 || blockSize < 2) {
            throw new IllegalArgumentException();
        }
    }

    // Resolves a method by name and trims data to the length it returns.
    @Override // vela.fornax.lupus.trace.ByteCodec2
    public byte[] encrypt(byte[] data) throws Throwable {
        final short seed = (short) (0xFFFF9DC9^RandomSource.nextInt());
        int[] codePoints = new int[23];
        int xi = 0;
        CharCursor cursor = new CharCursor("");
        while (cursor.hasMore()) {
            int c = cursor.nextChar();
            Codec codec = Codec.forValue(c);
            int x = codec.scramble(c);
            short[] keys = StringDecoder.keys;
            short key = keys[xi % (keys.length)];
            int doubled = seed + seed;
            // (a & b) + (a | b) equals a + b, so sum is xi + doubled.
            int sum = (xi & doubled) + (xi | doubled);
            int either = key | sum;
            // This is key XOR sum, and the next line adds it to x.
            int mixed = (~key | (~sum)) & either;
            codePoints[xi] = codec.reduce((x & mixed) + (x | mixed));
            int carry = 1;
            // This carry loop adds 1 to xi.
            while (carry != 0) {
                int next = xi ^ carry;
                carry = (xi & carry) << 1;
                xi = next;
            }
        }
        Class<?> targetClass = (Class<?>) a_2.g(codePoints, 0, xi);
        Class<?>[] paramTypes = {byte[].class};
        Object[] args = {data};
        int nameSeed = PcgRandom.nextInt();
        int nameStep = PcgRandom.nextInt();
        // The two masks complement each other in the low 16 bits, so nameKey1 is nameSeed XOR
        // 0x7DA8 and nameKey2 is nameStep XOR 0x73A7.
        short nameKey1 = (short) ((~nameSeed | 0xFFFF8257) & (nameSeed | 0x7DA8));
        short nameKey2 = (short) (~nameStep & 0x73A7 | ~0x73A7 & nameStep);
        String methodName = ReflectionHelper2.decodeString("", nameKey1, nameKey2);
        Method method = targetClass.getMethod(methodName, paramTypes);
        Object result = null;
        try {
            method.setAccessible(true);
            result = method.invoke(this, args);
        } catch (InvocationTargetException e) {
            // Unwrapping rethrows the target's own exception instead of the reflection wrapper.
            throw e.getCause();
        }
        // The result must be an Integer; for example, 16 bytes with a result of 13 keep the first
        // 13, while a larger value pads with zeros.
        byte[] trimmed = Arrays.copyOf(data, ((Integer)result).intValue());
        return trimmed;
    }

    // Checks the trailing pad bytes and returns the length without them.
    @Override // vela.fornax.lupus.trace.ByteCodec2
    public int outputSize(byte[] data) {
        int i = 1;
        byte last = data[data.length - 1];
        // last + 255 - (last | 0xFF) equals last & 0xFF, the unsigned value: a last byte of -128
        // gives 128, and 4 gives 4.
        final int padLength = last + 255 - (last | 0xFF);
        // For data ending 03 03 03, the two bytes before the last are checked and length - 3 is
        // returned. A count of 0 checks nothing, empty data throws on the read of the last byte,
        // and a count beyond the array throws on indexing.
        while (i < padLength) {
            byte pad = data[data.length - 1 - i];
            if (pad != last) {
                throw new IllegalArgumentException();
            }
            int carry = 1;
            while (carry != 0) {
                int next = i ^ carry;
                carry = (i & carry) << 1;
                i = next;
            }
        }
        int unpaddedLength = data.length - padLength;
        return unpaddedLength;
    }

    // Pads data from offset up to a multiple of blockSize, filling with the pad length.
    @Override // vela.fornax.lupus.trace.ByteCodec2
    public byte[] processRange(byte[] data, int offset, int blockSize) throws Throwable {
        int classSeed = KeyTable.getCachedSeed();
        // This is ~(classSeed XOR 0x2578), cut to a short.
        short classKey = (short) (~classSeed & ~0x2578 | 0x2578 & classSeed);
        String className = StringDecoder.decodeWithKey("", classKey);
        Class<?> helperClass = Class.forName(className);
        Class<?>[] paramTypes = {int.class};
        Object[] args = {blockSize};
        int mix = RandomSource.nextInt();
        // The constants are complements, so masked is mix XOR 0x69BDD261; combined is then masked
        // XOR noise.
        int masked = (~mix | 0x96422D9E) & (0x69BDD261 | mix);
        short nameKey1 = (short) (0x0FD8^PcgRandom.nextInt());
        int noise = PcgRandom.nextInt();
        int combined = (~masked|(~noise))&(masked|noise);
        short nameKey2 = (short) (combined);
        String methodName = NativeBridge.decodeString("", nameKey1, nameKey2);
        Method check = helperClass.getDeclaredMethod(methodName, paramTypes);
        try {
            check.setAccessible(true);
            // A null receiver means the found method must be static; its exception is unwrapped
            // and rethrown below.
            check.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // The pad is always between 1 and blockSize: blockSize 8 with offset 13 gives 3 and a
        // length of 16, while offset 16 adds a full block of 8 for a length of 24.
        final int padValue = blockSize - offset % blockSize;
        final int paddedLength = (offset&padValue)+(offset|padValue);
        // When the length already matches, the caller's array is changed in place; a longer array
        // is cut to paddedLength.
        if (data.length != paddedLength) {
            data = Arrays.copyOf(data, paddedLength);
        }
        // For blockSize 255 the byte stores -1, which outputSize reads back as 255.
        Arrays.fill(data, offset, data.length, (byte) padValue);
        return data;
    }
}
