package vela.fornax.lupus.trace;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Invokes a static no-argument method whose class and method names are decoded at
 * call time and resolved by reflection.
 */
public final class ReflectLauncher {

    private ReflectLauncher() {}

    /**
     * Resolves and invokes the method described by the decoded target identifiers.
     * Rethrows the underlying cause if the invoked method throws.
     *
     * @throws Throwable propagated from {@link Method#invoke} via
     *                   {@link java.lang.reflect.InvocationTargetException#getCause()}
     */
    public static void launch() throws Throwable {
        int mersenne = MersenneRandom.nextInt();
        int classKey = (~mersenne | 0xfd16bf6b) & (0x2e94094 | mersenne);
        int lazy = LazyRandomSource.nextInt();
        int seeded = SeededRandom2.secureInt();
        Class<?> classObj = Class.forName(
                StringDecoder.decode(
                        "",
                        (short) (classKey & ~seeded | ~classKey & seeded),
                        (short) ((~lazy | 0x9998853b) & (0x66677ac4 | lazy) ^ SeededRandom2.secureInt())
                )
        );

        // Decode the method name into code points.
        int seededStep = SeededRandom2.secureInt();
        int stepKey = (~seededStep | 0xa06a47d) & (0xf5f95b82 | seededStep);
        int seededBase = SeededRandom2.secureInt();
        short base = (short) (~seededBase & ~0x357 | 0x357 & seededBase);
        int seededMix = SeededRandom2.secureInt();
        short step = (short) ((~stepKey | ~seededMix) & (seededMix | stepKey));
        int[] codePoints = new int[5];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] keys = KeyTable.keys;
            short key = keys[count % keys.length];
            int offset = base + base;
            int addend = count * step;
            while (addend != 0) {
                int sum = offset ^ addend;
                addend = (offset & addend) << 1;
                offset = sum;
            }
            int mixed = key ^ offset;
            codePoints[count] = codec.fromValue((mixed & value) + (value | mixed));
            count = (count | 1) + (count & 1);
        }

        Method m = a_2.p(
                codePoints,
                0,
                count,
                classObj,
                null
        );
        try {
            m.setAccessible(true);
            m.invoke(null, (Object[]) null);
        } catch (InvocationTargetException e) {
                throw e.getCause();
        }
    }
}
