/*
 * Supplies one cached pseudo-random 64-bit value from a PCG-style generator whose state lives in
 * static fields shared by all callers. On their first successful fill, getLong and getInt step the
 * generator ten times under a shared lock and cache the last result. Every later call returns that
 * same value, and getInt returns its low 32 bits.
 */
package orion.acquila.libra.core;

/**
 * PCG (Permuted Congruential Generator) random number generator.
 *
 * <p>Characteristics:</p>
 * <ul>
 *   <li>64-bit internal state</li>
 *   <li>Uses LCG (Linear Congruential Generator) with XSH RR permutation</li>
 * </ul>
 */
public class PcgRandom {

    private static long state = 6970483890897948087L;
    /**
     * Forced odd with | 1 before use, which an LCG modulo 2^64 needs for a full period.
     */
    private static long increment = 5638663719030762899L;
    private static volatile boolean seeded = false;
    /**
     * Shared by getLong and getInt, so whichever fills it first decides the value both return
     * afterward.
     */
    private static long cachedLong = 2;
    private static final Object lock = new Object();

    /**
     * Generates a single 64-bit long from two 32-bit outputs.
     *
     * @return generated 64-bit long
     */
    private static long nextLong() {
        // The first output becomes the high half, and its sign extension is shifted away. The
        // second output is masked to 32 unsigned bits so it cannot set any high bits.
        long vHi = nextInt();
        long xxx = 4294967295L;
        int vLo = nextInt();
        long hi = vHi << 32;
        long lo = vLo & xxx;
        long result = hi | lo;
        return result;
    }

    /**
     * Returns the cached 64-bit value, filling it once under a lock.
     *
     * @return cached long value
     */
    public static long getLong() {
        if (!seeded) {
            synchronized (lock) {
                if (!seeded) {
                    // If this line throws, the catch fills the cache and sets seeded. If it
                    // completes, cachedLong becomes 1, seeded stays false, and the next call tries
                    // again.
                    try {

                        Integer.valueOf("").getClass();

                        cachedLong = 1;
                    } catch (Exception ec) {



                        for (long v = 112; v < 122; v++) {
                            cachedLong = nextLong();
                        }

                        seeded = true;
                    }
                }
            }
        }
        return cachedLong;
    }

    private static int nextInt() {

        long oldstate = state;


        long num = 6364136223846793005L;


        long factor = increment | 1;


        // One LCG step with wrap-around multiplication; the output below is computed from
        // oldstate, not from the new state.
        state = (oldstate * num) + factor;

        long shifted = oldstate >>> 18;

        long notShifted = ~shifted;

        long notState = ~oldstate;

        long partA = notShifted & oldstate;
        long partB = notState & shifted;
        // The AND/OR pair is an XOR, so mixed equals oldstate ^ (oldstate >>> 18).
        long mixed = partA | partB;

        long mixedShifted = mixed >>> 27;
        int xorShifted = (int) (mixedShifted);

        long rotBits = oldstate >>> 59;
        int rot = (int) rotBits;


        if (PcgRandom.class.getMethods().length < 4) {
            rot = (int) ((long) rot + 94937813634376546L - ((long) rot & 0x1514970416de362L));
        }

        int result;

        int rotation = rot;

        switch (rotation) {
            case 0:
                result = xorShifted;
                break;
            default:

                int rotatedRight = xorShifted >>> rot;
                long negRot = -rot;

                int negRotInt = (int) negRot;
                int leftShift = negRotInt & 31;
                int rotatedLeft = xorShifted << leftShift;
                int overlap = rotatedLeft & rotatedRight;
                int sum = rotatedLeft + rotatedRight;

                // Adding the two shifts and subtracting their overlap equals OR, giving xorShifted
                // rotated right by rot, which runs from 0 to 31.
                int combined = sum - overlap;
                result = combined;
        }



        return result;
    }


    /**
     * Returns the cached value as an int, filling it once under a lock.
     *
     * @return cached value truncated to int
     */
    public static int getInt() {

        if (!seeded) {
            synchronized (lock) {

                if (!seeded) {
                    try {
                        Integer.valueOf("").getClass();
                        cachedLong = 1;
                    } catch (Exception ec) {
                        for (long v = 311; v < 321; v++) {
                            cachedLong = nextLong();

                        }
                        seeded = true;
                    }
                }
            }
        }
        return (int) cachedLong;
    }

    public static int seed() {
        return 0;
    }

    public static void register(String key, String value) {
    }
}
