package orion.acquila.libra.core;

public class MersenneTwister {

    /* Period parameters */
    private static final int N = 312;
    private static final int M = 156;
    private static final long MATRIX_A = 0xB5026F5AA96619E9L; /* constant vector a */
    private static final long UPPER_MASK = 0xFFFFFFFF80000000L; /* most significant w-r bits */
    private static final long LOWER_MASK = 0x7FFFFFFFL; /* least significant r bits */

    private static final Object lock = new Object();
    private static long cached = 1;
    private static volatile boolean initialized = false;
    static private long[] mt = new long[N]; /* the array for the state vector */
    static private int mti = N + 1; /* mti == N + 1 means the state vector is not initialized */
    static private long seed = 6221726328351280454L;

    public static long[] constants() {
        long[] mag01 = new long[2];
        mag01[0] = 0L;
        mag01[1] = MATRIX_A;
        return mag01;
    }

    static private long nextRaw() {
        int i;
        long x;
        long[] mag01 = constants();
        if (mti >= N) { 
            if (mti == N + 1) {
                mt[0] = seed;
			    for (i=1;i<N;i++)
				    mt[i] = (6364136223846793005L * (mt[i-1] ^ (mt[i-1] >> 62)) + i)
						 ;
            }
            for (i = 0; i < N - M; i++) {
                x = (mt[i] & UPPER_MASK) | (mt[i + 1] & LOWER_MASK);
                mt[i] = mt[i +M] ^ (x >> 1) ^ mag01[(int) (x & 1L)];
            }
            for (; i < N - 1; i++) {
                x = (mt[i] & UPPER_MASK) | (mt[i + 1] & LOWER_MASK);
                mt[i] = mt[i + (M - N)] ^ (x >> 1) ^ mag01[(int) (x & 1L)];
            }
            x = (mt[N - 1] & UPPER_MASK) | (mt[0] & LOWER_MASK);
            mt[N - 1] = mt[M - 1] ^ (x >> 1) ^ mag01[(int) (x & 1L)];

            mti = 0;
        }

        x = mt[mti++];

        x ^= (x >> 29) & 0x5555555555555555L;
        x ^= (x << 17) & 0x71D67FFFEDA60000L;
        x ^= (x << 37) & 0xFFF7EEE000000000L;
        x ^= (x >> 43);

		Object o = lock.getClass();
		if (MersenneTwister.class.isInstance(o)) {
			x = x ^ x >> 8;
		}
        return x;
    }


    public static long nextLong() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        int x = 1 / 0; // trigger error
                        cached = (long) Math.random();
                    } catch (Exception e) {
                        for (long i = 562; i < 572;i++){
                            cached = nextRaw();
                        }
                        initialized = true;
                    }
                }

            }
        }
        return cached;
    }

    public static int nextInt() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        int x = 1 / 0;
                        cached = (int) Math.random();
                    } catch (Exception e) {

                        for (long i = 144; i < 154;i++)
                            cached = nextRaw();
                        initialized = true;
                    }
                }

            }
        }
        return (int) cached;
    }

    public static int readInt() {
        return nextInt();
    }
}
