package vela.fornax.lupus.trace;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NativeLoader {

    public static byte[] loadBytes(long address, int length) throws Throwable {
        int classSeed = SeededRandom2.secureInt();
        Class<?> loadedClass = Class.forName(ReflectionHelper2.decodeString("", (short)(~classSeed & ~0x70d6 | 0x70d6 & classSeed), (short)(SeededRandom2.secureInt() ^ 0xFFFFBEF6)));
        final Class<?>[] paramTypes = {Long.TYPE, Integer.TYPE};
        int sizeSeed = RandomSource.nextInt();
        final Object[] params = new Object[~sizeSeed & 0x69bddc8a | 0x96422375 & sizeSeed];
        params[0] = address;
        params[1] = length;
        int nameSeed = SeededRandom.nextSeed();
        Method method = loadedClass.getDeclaredMethod(PayloadIo.decodeString("", (short)(SeededRandom.nextSeed() ^ 0xFFFFB9F2),
                (short)((~nameSeed & 0x1a8d1d77 | 0xe572e288 & nameSeed) ^ SeededRandom.nextSeed())), paramTypes);
        Object invoke;
        try {
            method.setAccessible(true);
            invoke = method.invoke(null, params);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
        final byte[] result = (byte[])invoke;
        if (result == null) {
            throw new IOException();
        }
        return result;
    }
}
