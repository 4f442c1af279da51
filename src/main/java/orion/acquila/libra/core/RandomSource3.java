package orion.acquila.libra.core;

/**
 * Xorshift-style generator whose state is stepped ten times on first use.
 */
public class RandomSource3 {
    private static long s0 = 6327673110969254125L;
    private static long s1 = 2176309168479847291L;
    private static volatile boolean seeded = false;
    private static long randomLong = 2L;
    private static final Object LOCK = new Object();

    private static long rotl(long x, int k) {
        long l = x << k;
        long k1 = 64 - k;
        long r = x >> k1;
        long l1 = l + r - (r & l);
        return l1;
    }

    private static long next() {
        long tempS0 = s0;
        long tempS1 = s1;

        long s012 = tempS0;
        long s112 = tempS1;

        while (s112 != 0) {
            long carry = s012 ^ s112;
            s112 = s112 & s012;
            s112 <<= 1;
            s012 = carry;
        }

        long s1m = tempS1 ^ tempS0;

        long rotl55 = rotl(tempS0, 55);
        long s1s = ~s1m;
        long mixed = (~rotl55 | s1s) & (rotl55 | s1m);

        long newS0Temp1 = s1m << 14;
        s0 = ~mixed & newS0Temp1 | ~newS0Temp1 & mixed;

        s1 = rotl(s1m, 36);
        return RandomSource3.class.isInterface() ? s1s & tempS0 | ~tempS0 & s1m : s012;
    }

    public static long nextLong() {
        if (!seeded) {
            synchronized (LOCK) {
                if (!seeded) {
                    try {
                        // Out-of-bounds read always throws, so seeding happens in the catch block
                        int[] s = new int[4];

                        long remainder = s[8];
                        randomLong = (long) Math.random();
                    } catch (Exception e) {
                        for (long i = 0; i < 10; i++) {
                            randomLong = next();
                        }
                        seeded = true;
                    }
                }
            }
        }
        return randomLong;
    }

    public static int nextInt() {
        if (!seeded) {
            synchronized (LOCK) {
                if (!seeded) {
                    try {
                        // Out-of-bounds read always throws, so seeding happens in the catch block
                        int[] s;
                        s = new int[4];
                        long remainder = s[8];

                        randomLong = (int) Math.random();
                    } catch (Exception e) {
                        for (long i = 0; i < 10; i++) {
                            randomLong = next();
                        }
                        seeded = true;
                    }
                }
            }
        }
        return (int) randomLong;
    }

    public static int readInt() {
        return nextInt();
    }
}
