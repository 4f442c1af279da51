package orion.acquila.libra.core;

import java.security.SecureRandom;

public class ConstantSourceC {

    private static long seedB = 1980963719957081616L;
    private static long seedA = 1040194551794895389L;

    private static volatile boolean seeded = false;
    private static long cached = 4L;
    private static final Object lock = new Object();

    private static long seedC = 8024477839226772911L;
    private static long seedD = 2182439615642600774L;

    private static int[] state = new int[] { (int) seedA, (int) seedB, (int) seedC, (int) seedD };
    private static int[] output = new int[4];
    private static int cursor =  4;

    public static long nextLong2() {
        if (!seeded) {
            synchronized (lock) {
                if (!seeded) {
                    try {
                        String s = " ".split(" ")[12];
                        cached =  new SecureRandom().nextLong();
                    } catch (Exception e) {
                        for (long i =946; i < 956; i=(i|1) + (i&1)) {
                            cached = nextLongWord();

                        }
                        seeded = true;
                    }
                }
            }
        }
        return cached;
    }

    private static int multiplyHigh(int x, int y) {
        return (int)(((long)x * y) >> 32);
    }

    private static void mixBlock(int[] s) {
        int[] k={1323038458,1788940415};
        int[] r = {-845247145,-766435501};
        for (int round = 1; round <= 10; round++) {
            int[] o = new int[4];

            int[] rk = {k[0]*round, k[1]*round};
            int t1 = s[1]*r[0];
            int t2 = s[3]*r[1];
            int t3 = multiplyHigh(s[1], r[0]) ^ rk[0];

            int t4 = multiplyHigh(s[3], r[1]) ;
            t4= ((~t4 | ~rk[1]))&( t4 | rk[1]);
            o[0] = t1;
            o[1] = t4 ^ s[2];
            o[2] = t2;
            o[3] = t3 ^ s[0];
            System.arraycopy(o, 0, s, 0, 4);
        }
    }

    private static int nextWord() {
        if (cursor > 3) {
            cursor = 0;
            System.arraycopy(state, 0, output, 0, 4);

            if (++state[3] == 0 && ++state[2] == 0) {
                int xor=state[1];
                int flipped = 1;

                while (flipped != 0) {
                    int xorOp = xor ^ flipped;
                    int andOp = xor & flipped;
                    xor = xorOp;
                    flipped = andOp << 1;
                }

                state[1] = xor;
                if (state[1] == 0) state[0]++;
            }

            mixBlock(output);
        }



        if(ConstantSourceC.class.toString().equals("")){
            return output[cursor];
        }
            int prev=cursor;
            cursor = (cursor|1)+(cursor&1);

            return output[prev];
    }

    public static int nextInt2() {
        if (!seeded) {
            synchronized (lock) {
                if (!seeded) {
                    try {
                        String s = " ".split(" ")[12];
                        cached =  new SecureRandom().nextInt();
                    } catch (Exception e) {
                        for (long i =423; i < 433; i++) {
                            cached = nextLongWord();
                        }
                        seeded = true;
                    }
                }
            }
        }

        return (int)cached;
    }


    private static long nextLongWord() {
        long high = (long) nextWord() << 32;

        long allOnes = -1L;
        long mask = allOnes >>> Integer.SIZE; // == 0x00000000FFFFFFFFL

        long lower = nextWord() & mask;

        // same as high | lower, since the two words do not overlap
        return (high + lower) - (high & lower);
    }

}
