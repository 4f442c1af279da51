package orion.acquila.libra.core;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Path;

public final class ReflectiveInvoker3 {
    public ReflectiveInvoker3() {
    }

    public static long invokeWithLong(long value) throws Throwable {
        Class<?> cls = Class.forName(Reporter.decode("", (short) (RandomSource3.nextInt() ^ 14698)));
        Class<?>[] paramTypes = new Class<?>[]{Long.TYPE};
        Object[] args = new Object[]{value};
        int key = RandomSource3.nextInt();
        int key1 = RandomSource.nextInt();
        int mask = ~key1 & 0xd2531662 | 0x2dace99d & key1;
        short s2 = (short) ((~key & 0x690e151d | 0x96f1eae2 & key) ^ RandomSource3.nextInt());
        int key2 = RandomSource3.nextInt();
        Method method = cls.getDeclaredMethod(Holder.decodeString("", s2, (short) (mask & ~key2 | ~mask & key2)), paramTypes);
        Object result;
        try {
            method.setAccessible(true);
            result = method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return (Long) result;
    }

    public static Path toPath(File file) {
        return file.toPath();
    }
}
