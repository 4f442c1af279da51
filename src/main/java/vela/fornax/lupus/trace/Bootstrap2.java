package vela.fornax.lupus.trace;

import java.lang.reflect.Field;

public abstract class Bootstrap2 {

    static {
        Object lock = new Object();
        int x = MersenneRandom.nextInt();
        short x1 = (short) ((0x2e92b66 &~ x | 0xfd16d499 & x) ^ SeededRandom2.secureInt());
        int[] chars = new int[23];
        int index = 0;
        CharCursor cursor = new CharCursor("");
        while (cursor.hasMore()) {
            int scrambled = cursor.nextChar();
            Codec codec = Codec.forValue(scrambled);
            int original = codec.scramble(scrambled);
            short k = StringDecoder.keys[index % StringDecoder.keys.length];
            int a = x1 + x1;
            int b = index;
            // Adds index to a bit by bit.
            while (b != 0) {
                int temp = a ^ b;
                b = (a & b) << 1;
                a = temp;
            }
            int or = k | a;
            int nand = ~k | ~a;
            int and = or & nand;
            int cSum = and + original;
            chars[index] = codec.reduce(cSum);
            index = (index & 1) + (index | 1);
        }
        String className = new String(chars, 0, index);
        int seed1 = SeededRandom2.secureInt();
        int xor1 = (seed1 & 0x0a0684d9) | (0xf5f97b26 & ~seed1);
        int xor2 = KeyVault.getCachedInt() ^ 0x986d9f00;
        int seed2 = SeededRandom2.secureInt();
        int seed3 = SeededRandom2.secureInt();
        String fieldName = ReflectionHelper2.decodeString("", (short) (xor1 & ~seed2 | ~xor1 & seed2),
                (short) (xor2 & ~seed3 | ~xor2 & seed3));

        try {
            Class clazz = Class.forName(className);
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, lock);
        } catch (Throwable ignored) {
        }
    }


    protected static final Object EMPTY = null;
}
