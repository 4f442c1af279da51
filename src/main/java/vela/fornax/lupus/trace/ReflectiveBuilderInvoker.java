package vela.fornax.lupus.trace;

import android.security.keystore.KeyGenParameterSpec;

import com.pelriren.pelnelin.PathIndexUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Invokes a builder method taking a String[] through reflection.
 */
public final class ReflectiveBuilderInvoker {

    public static KeyGenParameterSpec.Builder invokeBuilderMethod(
            final KeyGenParameterSpec.Builder target,
            final String[] values
    ) throws Throwable {
        final Class<?> ownerType = resolveOwnerType();
        final Class<?>[] args = new Class<?>[]{
                String[].class
        };
        final Object[] actual = new Object[]{
                values
        };
        final Method method = ownerType.getMethod(methodName(), args);
        try {
            method.setAccessible(true);
            return (KeyGenParameterSpec.Builder) method.invoke(target, actual);
        } catch (final InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static Class<?> resolveOwnerType() {
        final short key = (short) (RandomSource.nextInt() ^ 0xffff87ab);
        final int[] chars = new int[53];
        final CharCursor reader = new CharCursor("");
        int index = 0;
        while (reader.hasMore()) {
            final int code = reader.nextChar();
            final Codec codec = Codec.forValue(code);
            chars[index] = codec.reduce(PathIndexUtil.combine(key, key, key, index, codec.scramble(code)));
            index++;
        }
        return androidx.compose.ui.focus.a_2.g(chars, 0, index);
    }

    private static String methodName() {
        final short seed = (short) (SeedSource.getSeed() ^ 0xfffff381);
        final short step = (short) (SeedSource.getSeed() ^ 0xffffda1e);
        final int[] chars = new int[21];
        final CharCursor reader = new CharCursor("");
        int index = 0;
        while (reader.hasMore()) {
            final int code = reader.nextChar();
            final Codec codec = Codec.forValue(code);
            chars[index] = codec.reduce((index * step ^ seed) + codec.scramble(code));
            index++;
        }
        return new String(chars, 0, index);
    }
}
