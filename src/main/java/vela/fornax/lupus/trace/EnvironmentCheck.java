package vela.fornax.lupus.trace;

import com.pelriren.pelnelin.PathIndexUtil;

import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class EnvironmentCheck extends Bootstrap2 {

    /**
     * Runs the line scan and, when it finds no match, a reflective boolean check,
     * both while holding a lock object read from a static field (the class itself
     * when none is found).
     */
    public static boolean passesIntegrityCheck() {
        final String ownerName = lockOwnerName();
        final String fieldName = lockFieldName();
        Object lock = null;
        try {
            final Field lockField = Class.forName(ownerName).getDeclaredField(fieldName);
            lockField.setAccessible(true);
            lock = lockField.get(null);
        } catch (final Throwable ignored) {
        }

        synchronized (lock != null ? lock : EnvironmentCheck.class) {
            boolean passed = false;
            try {
                if (!scanMountsForMarker()) {
                    final Class<?> checkType = Class.forName(checkClassName());
                    final Method checkMethod = checkType.getDeclaredMethod(checkMethodName());
                    final Object result;
                    try {
                        checkMethod.setAccessible(true);
                        result = checkMethod.invoke(null);
                    } catch (final InvocationTargetException e) {
                        throw e.getCause();
                    }
                    if (!(Boolean) result) {
                        return passed;
                    }
                }
                passed = true;
            } catch (final Throwable ignored) {
            }
            return passed;
        }
    }

    /**
     * Returns true when a line with the prefix has exactly two fields and the second
     * equals the expected value; false otherwise or on any error.
     */
    private static boolean scanMountsForMarker() {
        final String path = filePath();
        final String mode = fileMode();
        try (RandomAccessFile raf = new RandomAccessFile(path, mode)) {
            String line;
            while ((line = raf.readLine()) != null) {
                if (line.startsWith(linePrefix())) {
                    final String fieldToken = fieldSeparator();
                    final String[] parts = line.split(fieldToken);
                    if (parts.length != 2) {
                        return false;
                    }
                    final String value = parts[1];
                    if (value.equals(expectedValue())) {
                        return true;
                    }
                }
            }
            return false;
        } catch (final Throwable t) {
            return false;
        }
    }

    private static String lockOwnerName() {
        final int k1 = PcgRandom.nextInt();
        final int mask = (~k1 | 0xef3bfd20) & (0x10c402df | k1);
        final int k2 = PcgRandom.nextInt();
        final short seed = (short) (mask & ~k2 | ~mask & k2);
        final int k3 = PcgRandom.nextInt();
        final short offset = (short) (~k3 & 0x233 | ~0x233 & k3);
        final int[] chars = new int[23];
        final CharCursor reader = new CharCursor("");
        int index = 0;
        while (reader.hasMore()) {
            final int code = reader.nextChar();
            final Codec codec = Codec.forValue(code);
            chars[index] = codec.reduce(seed + index + codec.scramble(code) + offset);
            index++;
        }
        return new String(chars, 0, index);
    }

    private static String lockFieldName() {
        final int k1 = SeededRandom2.secureInt();
        final int mask = (~k1 | 0xa06be3a) & (0xf5f941c5 | k1);
        final int k2 = RandomSource.nextInt();
        return ProbeHelper.decodeString("", (short) (mask & ~k2 | ~mask & k2));
    }

    private static String checkClassName() {
        final short seed = (short) (SeededRandom2.secureInt() ^ 0xffffed35);
        final short step = (short) (SeededRandom2.secureInt() ^ 0xffffb2ba);
        final int[] chars = new int[23];
        final CharCursor reader = new CharCursor("");
        int index = 0;
        while (reader.hasMore()) {
            final int code = reader.nextChar();
            final Codec codec = Codec.forValue(code);
            final int value = codec.scramble(code);
            final short[] keys = StringDecoder.keys;
            final short key = keys[index % keys.length];
            chars[index] = codec.reduce(value - (key ^ (index * step + seed)));
            index++;
        }
        return new String(chars, 0, index);
    }

    private static String checkMethodName() {
        final short seed = (short) (KeyTable.getCachedSeed() ^ 0xffffa99c);
        final short step = (short) (KeyTable.getCachedSeed() ^ 0xfffff17f);
        final int[] chars = new int[2];
        final CharCursor reader = new CharCursor("");
        int index = 0;
        while (reader.hasMore()) {
            final int code = reader.nextChar();
            final Codec codec = Codec.forValue(code);
            final int value = codec.scramble(code);
            final short[] keys = StringDecoder.keys;
            final short key = keys[index % keys.length];
            chars[index] = codec.reduce((key ^ (seed + seed + index * step)) + value);
            index++;
        }
        return new String(chars, 0, index);
    }

    private static String filePath() {
        final int k1 = KeyTable.getCachedSeed();
        final short seed = (short) (~k1 & ~0x478f | 0x478f & k1);
        final int[] chars = new int[17];
        final CharCursor reader = new CharCursor("");
        int index = 0;
        while (reader.hasMore()) {
            final int code = reader.nextChar();
            final Codec codec = Codec.forValue(code);
            final int value = codec.scramble(code);
            final int tripled = seed + seed + seed;
            chars[index] = PathIndexUtil.decodeSplit(tripled & index, tripled | index, value, codec);
            index++;
        }
        return new String(chars, 0, index);
    }

    private static String fileMode() {
        final int k1 = SeededRandom.nextSeed();
        final short mask = (short) ((~k1 | 0x60e9) & (k1 | 0xffff9f16));
        final short step = (short) (SeededRandom.nextSeed() ^ 0xffffd7f8);
        final int[] chars = new int[1];
        final CharCursor reader = new CharCursor(" ");
        int index = 0;
        while (reader.hasMore()) {
            final int code = reader.nextChar();
            final Codec codec = Codec.forValue(code);
            final int value = codec.scramble(code);
            final int shift = index * step;
            chars[index] = codec.reduce(value - (~shift & mask | ~mask & shift));
            index++;
        }
        return new String(chars, 0, index);
    }

    private static String linePrefix() {
        final int k1 = SeededRandom.nextSeed();
        return SingleKeyDecoder.decode("", (short) (~k1 & ~0x6378 | 0x6378 & k1));
    }

    private static String fieldSeparator() {
        final short first = (short) (KeyTable.getCachedSeed() ^ 0xffff95cb);
        final int k1 = KeyTable.getCachedSeed();
        return DualKeyDecoder.decode("", first, (short) (~k1 & ~0x5dbd | 0x5dbd & k1));
    }

    private static String expectedValue() {
        final int k1 = SeededRandom2.secureInt();
        final int k2 = SeededRandom2.secureInt();
        return ProbeHelper.decodeWithKeys("", (short) (~k1 & ~0x153a | 0x153a & k1),
                (short) ((~k2 | 0xa27) & (k2 | 0xfffff5d8)));
    }
}
