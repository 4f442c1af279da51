package vela.fornax.lupus.trace;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class NativeBridge3 {

    private NativeBridge3() {
    }

    public static byte[] deriveBytes(final long seed, final int length) throws Throwable {
        final Class<?> ownerType = resolveOwnerType();
        final int k3 = SeedSource.getSeed();
        final Class<?>[] args = new Class<?>[~k3 & 0x9998c3a7 | 0x66673c58 & k3];
        args[0] = long.class;
        args[1] = int.class;
        final Object[] actual = new Object[PcgRandom.nextInt() ^ 0x10c44675];
        actual[0] = seed;
        actual[1] = length;
        final Method method = ownerType.getDeclaredMethod(methodName(), args);
        try {
            method.setAccessible(true);
            return (byte[]) method.invoke(null, actual);
        } catch (final InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static Class<?> resolveOwnerType() {
        final int k1 = KeyTable.getCachedSeed();
        final short seed = (short) ((~k1 | 0x2282) & (k1 | 0xffffdd7d));
        final int k2 = KeyTable.getCachedSeed();
        final short offset = (short) (~k2 & ~0x36f3 | 0x36f3 & k2);
        final int[] chars = new int[23];
        final CharCursor reader = new CharCursor("");
        int index = 0;
        while (reader.hasMore()) {
            final int code = reader.nextChar();
            final Codec codec = Codec.forValue(code);
            chars[index] = codec.reduce(codec.scramble(code) - (seed + index) + offset);
            index++;
        }
        return a_2.g(chars, 0, index);
    }

    private static String methodName() {
        return TextDecoder.decode("", (short) (RandomSource.nextInt() ^ 0x96424b06 ^ SeededRandom.nextSeed()));
    }
}
