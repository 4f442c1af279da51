/*
 * Calls a static no-argument method, which may be non-public, whose class and method names come
 * from the decoders, and returns its Boolean result; a null or non-Boolean result makes the return
 * throw.
 */
package orion.acquila.libra.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FeatureProbe {
    // Resolves a static method reflectively and returns its boolean result.
    public static boolean checkFlag() throws Throwable {
        int nextSeed = RandomSource.nextSeed();
        Class<?> cls = Class.forName(ShortKeyDecoder.decode("",
                (short) ((~nextSeed | 0x7705) & (nextSeed | 0xffff88fa))));
        int seed = PcgRandom.getInt();
        int firstKey = (~seed | 0xb820b72f) & (0x47df48d0 | seed);
        int mask = MaskTable.getMask();
        int secondKey = ~mask & 0xd2532a66 | 0x2dacd599 & mask;
        int selector = SelectorTable.getSelector();
        int selector2 = SelectorTable.getSelector();
        // Both keys are XORs: firstKey, the seed XNOR 0xb820b72f, with one selector, and
        // secondKey, the mask XOR 0xd2532a66, with another.
        Method declaredMethod = cls.getDeclaredMethod(DualKeyDecoder.decode("", (short) ((~firstKey | ~selector) & (selector | firstKey)),
                (short) ((~secondKey | ~selector2) & (selector2 | secondKey))), null);
        Object result;
        try {
            declaredMethod.setAccessible(true);
            result = declaredMethod.invoke(null, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return (Boolean) result;
    }
}
