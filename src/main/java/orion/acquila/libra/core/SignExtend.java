package orion.acquila.libra.core;

public class SignExtend {
    // (i ^ bit) - bit: sign-extends the low i2 bits of i.
    public static int signExtendBits(int i, int i2) {
        int i3 = 1 << (i2 - 1);
        return ((~i | ~i3) & (i | i3)) - i3;
    }

    public static int signExtend26(int i) {
        return signExtendBits(i, 26);
    }
}
