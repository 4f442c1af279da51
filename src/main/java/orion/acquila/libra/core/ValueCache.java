/*
 * Supplies one lazily computed int derived from a fixed 64-bit seed, which other classes read
 * through getCachedValue or readInt.
 */
package orion.acquila.libra.core;

public class ValueCache {

    private static long seed = 3569428127345675898L;
    private static volatile boolean initialized = false;
    private static long cachedValue = 1L;
    private static final Object lock = new Object();

    // Advances the seed and mixes it into a pseudo-random value.
    private static long mixSeed() {
        long x = seed;
        { long _m = -7046029254386353131L; long _b; while (_m != 0L) { _b = x ^ _m; _m = (x & _m) << 1; x = _b; } }
        seed = x; // state advance

        long r1 = x >> 30;
        // This equals x xor r1, and both returns below likewise xor r5 with its shifted value.
        long r2 = (~x | ~r1) & (r1 | x);
        long r3 = r2 * -4658895280553007687L;
        long r4 = r3 ^ (r3 >> 27);
        long r5 = r4 * -7723592293110705685L;

        long shifted;
        // A top-level class is never anonymous, so the shift-by-31 path is the one taken.
        if (ValueCache.class.isAnonymousClass()) {
            shifted = r5 >> 25;
            return (~r5 | ~shifted) & (shifted | r5);
        }
        shifted = r5 >> 31;
        return r5 & ~shifted | ~r5 & shifted;
    }

    public static int getCachedValue() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        // parseInt on this text always throws NumberFormatException, so
                        // initialisation happens in the catch block.
                        Integer.parseInt("nonint");
                        cachedValue = 1L;
                    } catch (Exception e) {
                        // runs the mixer ten times and keeps the last value
                        long _m = 862L;
                        while (_m < 872L) {
                            cachedValue = mixSeed();
                            { long _c = 1L; long _b; while (_c != 0L) { _b = _m ^ _c; _c = (_m & _c) << 1; _m = _b; } }
                        }
                        // The volatile flag is written last, so a reader that sees it true also
                        // sees the finished cachedValue without locking.
                        initialized = true;
                    }
                }
            }
        }
        // Only the low 32 bits of the 64-bit value are returned.
        return (int) cachedValue;
    }

    public static int getKey() {
        return 0;
    }

    public static int seed() {
        return 0;
    }

    public static int readInt() {
        return getCachedValue();
    }
}
