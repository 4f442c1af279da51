/*
 * Groups static helpers: a two-key string decoder, byte and word utilities over byte arrays sized
 * by AbiType, a line-by-line text file reader, and three methods that look up a class and a static
 * method by runtime-decoded names and invoke it. The invoke helpers unwrap
 * InvocationTargetException so callers see the target's own exception, and they unbox the result
 * as Boolean or Long. The AbiType readers treat X86 and ARM as 4-byte words and X86_64 and ARM64
 * as 8-byte words.
 */
package vela.fornax.lupus.trace;

import androidx.compose.ui.focus.a_2;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class NativeBridge {
    public static String decodeString(String encoded, short firstKey, short secondKey) {
        // One slot per char of encoded; the returned string keeps only the i slots actually
        // filled.
        int[] codePoints = new int[encoded.length()];
        CharCursor cursor = new CharCursor(encoded);
        int i = 0;
        while (cursor.hasMore()) {
            int ch = cursor.nextChar();
            Codec codec = Codec.forValue(ch);
            int value = codec.scramble(ch);
            int i1 = firstKey + i;
            int i2;
            while (true) {
                i2 = 1;
                if (value == 0) {
                    break;
                }
                int i3 = i1 ^ value;
                value = (value & i1) << 1;
                i1 = i3;
            }
            // The carry loop makes i1 = firstKey + index + scrambled value, and (a & b) + (a | b)
            // equals a + b, so secondKey is added too; with firstKey 10, index 2, value 5 and
            // secondKey 3 the input to reduce is 20.
            codePoints[i] = codec.reduce((i1 & secondKey) + (i1 | secondKey));
            while (i2 != 0) {
                int i3 = i ^ i2;
                i2 = (i & i2) << 1;
                i = i3;
            }
        }
        return new String(codePoints, 0, i);
    }

    public static short swapBytes(short value) {
        int i = value << 8;
        int i1 = value >>> 8;
        // i1 + 255 - (i1 | 0xff) equals i1 & 0xff, and the return uses a + b - (a & b) = a | b;
        // for 0x1234, i = 0x123400 and i2 = 0x12 give 0x123412, which the short cast cuts to
        // 0x3412.
        int i2 = i1 + 255 - (i1 | 0xff);
        return (short) (i + i2 - (i & i2));
    }

    public static boolean isFrameStart(byte[] data, int offset) {
        // The first test requires the top five bits of data[offset] to be 11110. Only then is the
        // byte at (offset & 2) + (offset | 2) = offset + 2 read; the -1 - (-1 - x | 0xffffff2f)
        // form equals x & 0xd0 and is compared with a runtime-computed value, so that index must
        // then exist.
        return (data[offset] & 0xf8) == 240 && -1 - (-1 - data[(offset & 2) + (offset | 2)] | 0xffffff2f) == (MersenneRandom.nextInt() ^ 0xfd16bd02);
    }

    /**
     * Returns the lines joined with a separator decoded anew for each line, so the separator
     * follows the last line too; a file that cannot be opened yields an empty string.
     */
    public static String readFileText(String path) {
        StringBuilder builder = new StringBuilder();
        try (Reader reader = new FileReader(path);
             BufferedReader bufferedReader = new BufferedReader(reader)) {
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                builder.append(line);
                int seed = MersenneRandom.nextInt();
                String separator = ProbeHelper.decodeString("", (short) (~seed & ~0x6f26 | 0x6f26 & seed));
                builder.append(separator);
            }
        } catch (Throwable e) {
            // Read failures keep whatever text was read so far.
        }
        return builder.toString();
    }

    /**
     * Stores the count low-order bytes of value from offset upward, least significant first:
     * 0x0A0B0C0D with count 2 writes 0x0D then 0x0C. A count of zero or less writes nothing, and
     * past four bytes the arithmetic shift leaves 0x00 or 0xFF, depending on the sign.
     */
    public static void writeIntBytes(int value, byte[] buffer, int offset, int count) {
        while (true) {
            int remaining = count - 1;
            if (count <= 0) {
                return;
            }
            buffer[offset] = (byte) value;
            value >>= 8;
            offset++;
            count = remaining;
        }
    }

    /**
     * Looks up a declared one-parameter method on a class resolved by name and invokes it with a
     * null receiver, so it must be static; setAccessible also lets it reach a non-public method.
     */
    public static boolean invokeStringPredicate(String value) throws Throwable {
        int seed = KeyVault.getCachedInt();
        int i = (~seed | 0x6792097b) & (0x986df684 | seed);
        int seed1 = MersenneRandom.nextInt();
        int seed2 = MersenneRandom.nextInt();
        Class<?> c = Class.forName(TextDecoder.decode("",
                (short) ((~i | ~seed1) & (seed1 | i)), (short) (~seed2 & ~0x150a | 0x150a & seed2)));
        Class[] parameterTypes = new Class[1];
        int i1 = KeyTable.getCachedSeed() ^ 0x8aef0119;
        int seed3 = KeyTable.getCachedSeed();
        int seed4 = KeyTable.getCachedSeed();
        parameterTypes[0] = Class.forName(FrameUtil.decode("", (short) (~seed3 & ~0x75a0 | 0x75a0 & seed3),
                (short) (i1 & ~seed4 | ~i1 & seed4)));
        Object[] args = {value};
        Method declaredMethod = c.getDeclaredMethod(CipherParams.unscramble("", (short) (ClockSource.secureInt() ^ 0xf5f9165b ^ KeyTable.getCachedSeed())), parameterTypes);
        Object o;
        try {
            declaredMethod.setAccessible(true);
            o = declaredMethod.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return (Boolean) o;
    }

    /**
     * The carry loops compute the end index, offset + 4 or offset + 8. Arrays.copyOfRange
     * zero-pads a slice that runs past data.length, and any exception from the copy or the read
     * returns 0, as does any other AbiType.
     */
    public static long readLongAt(byte[] data, int offset, AbiType type, boolean bigEndian) {
        int i1 = 4;
        switch (type) {
            case X86:
            case ARM:
                {
                    int i2 = offset;
                    while (i1 != 0) {
                        int i3 = i2 ^ i1;
                        i1 = (i2 & i1) << 1;
                        i2 = i3;
                    }
                    try {
                        return WordReader.readInt(Arrays.copyOfRange(data, offset, i2), bigEndian);
                    } catch (Exception e) {
                        return 0L;
                    }
                }
            case X86_64:
            case ARM64:
                {
                    int i2 = 8;
                    int i3 = offset;
                    while (i2 != 0) {
                        int i4 = i3 ^ i2;
                        i2 = (i2 & i3) << 1;
                        i3 = i4;
                    }
                    try {
                        return ByteOrderKt.readWordFromBytes(Arrays.copyOfRange(data, offset, i3), bigEndian);
                    } catch (Exception e) {
                        return 0L;
                    }
                }
            default:
                return 0L;
        }
    }

    /**
     * Builds a class name in 23 slots, looks up a declared no-argument method on the result of
     * a_2.g, invokes it statically and unboxes its Long.
     */
    public static long invokeNativeLong() throws Throwable {
        short s = (short) (SeededRandom.nextSeed() ^ 0x1a8d4310 ^ ClockSource.secureInt());
        short s1 = (short) (ClockSource.secureInt() ^ 0xffffa31e);
        int[] codePoints = new int[23];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (true) {
            boolean hasMore = cursor.hasMore();
            int i1 = 1;
            if (!hasMore) {
                break;
            }
            int ch = cursor.nextChar();
            Codec codec = Codec.forValue(ch);
            // Each code point is reduce(scrambled - ((index * s1) ^ s)), and the carry loop below
            // advances the index by one.
            codePoints[i] = codec.reduce(codec.scramble(ch) - (i * s1 ^ s));
            while (i1 != 0) {
                int i2 = i ^ i1;
                i1 = (i & i1) << 1;
                i = i2;
            }
        }
        Class c = a_2.g(codePoints, 0, i);
        int seed = ConstantSeedW.nextInt();
        Method declaredMethod = c.getDeclaredMethod(ByteOrderKt.decode("",
                (short) ((~seed | 0x69bdf50a) & (0x96420af5 | seed) ^ KeyTable.getCachedSeed())), null);
        Object o;
        try {
            declaredMethod.setAccessible(true);
            o = declaredMethod.invoke(null, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return (Long) o;
    }

    /**
     * Uses the same lookup pattern with a single primitive long parameter; the boxed value is the
     * only argument, and the result is unboxed as Boolean.
     */
    public static boolean invokeLongPredicate(long value) throws Throwable {
        int i = LazyRandomSource.nextInt() ^ 0x6667462b;
        int seed = MersenneRandom.nextInt();
        Class<?> c = Class.forName(ReflectionHelper.decode("", (short) (~seed & ~0x4543 | 0x4543 & seed),
                (short) (i ^ MersenneRandom.nextInt())));
        Class[] parameterTypes = {long.class};
        Object[] args = {value};
        Method declaredMethod = c.getDeclaredMethod(ProbeHelper.decodeWithKeys("", (short) (SeededRandom.nextSeed() ^ 0xffffcde0),
                (short) (SeededRandom.nextSeed() ^ 0xffffad8d)), parameterTypes);
        Object o;
        try {
            declaredMethod.setAccessible(true);
            o = declaredMethod.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return (Boolean) o;
    }

    /**
     * Combines base with a value read from data according to the AbiType; ARM and the ARM64 cases
     * that fail the header test fall to the raw read at the end, which ignores base.
     */
    public static long decodeLongValue(long base, byte[] data, AbiType type, boolean bigEndian) {
        switch (type) {
            case X86:
                {
                    long read = Utils.readValue(data, type, bigEndian);
                    long l1 = BranchInfo.offsetFor(type);
                    // (l1 & base) + (base | l1) equals l1 + base; base 0x1000 and l1 5 give 0 +
                    // 0x1005 before read is added.
                    return (l1 & base) + (base | l1) + read;
                }
            case X86_64:
                {
                    byte b = data[0];
                    int seed = LazyRandomSource.nextInt();
                    // On a match the same bytes are read again under the X86 rule, base included,
                    // rather than as an 8-byte word.
                    if (b == ((~seed | 0x9998c3b3) & (0x66673c4c | seed))) {
                        return decodeLongValue(base, data, AbiType.X86, bigEndian);
                    }
                    if (data[0] == -1 && data[1] == 37) {
                        return Utils.readValue(data, type, bigEndian);
                    }
                    // Any other leading bytes give 0 without a read.
                    return 0L;
                }
            case ARM:
                break;
            case ARM64:
                if (FrameUtil.isFrameHeader(data, 0)) {
                    long seed = KeyVault.getCachedLong();
                    long l1 = (~seed | 0x28a146c567925c59L) & (0xd75eb93a986da3a6L | seed);
                    // l1 + base - (base | l1) equals l1 & base, and the loop adds read; base 0xF0,
                    // l1 0x3C and read 1 give 0x30 + 1 = 0x31.
                    long l2 = l1 + base - (base | l1);
                    long read = Utils.readValue(data, type, bigEndian);
                    while (read != 0L) {
                        long l3 = l2 ^ read;
                        read = (read & l2) << 1;
                        l2 = l3;
                    }
                    return l2;
                }
                break;
            default:
                return 0L;
        }
        return Utils.readValue(data, type, bigEndian);
    }
}
