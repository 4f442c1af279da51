package R6;

import java.io.Serializable;

public final class e_2 extends kotlin.random.Random implements Serializable {
    public int i;
    public int c;
    public int d;
    public int e;
    public int g;
    public int h;

    // Takes the upper bits of the next value; yields 0 for a count of 0.
    @Override
    public final int nextBits(int i) {
        // (-i) >> 31 is all ones for i from 1 to 32 and zero for 0. For 32 the shift wraps to 0
        // and all bits pass.
        return (nextInt() >>> (32 - i)) & ((-i) >> 31);
    }

    // Xorshift step over five state words plus a Weyl counter.
    @Override
    public final int nextInt() {
        int x = this.c;
        int t = x ^ (x >>> 2);
        this.c = this.d;
        this.d = this.e;
        this.e = this.g;
        int v = this.h;
        this.g = v;
        int next = (t ^ (t << 1)) ^ (v ^ (v << 4));
        this.h = next;
        // The counter wraps on int overflow by design of the sum.
        int counter = this.i + 362437;
        this.i = counter;
        return next + counter;
    }
}
