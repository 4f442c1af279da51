package vela.fornax.lupus.trace;

public class Constants {

    private static final int SIZE_A = 64;
    private static final byte TAG_C = 8;
    private static final int SIZE_B = 8;

    private static final byte TAG_A = -1;
    private static final int SHIFT_A = 4;
    private static final int MASK_B = -2;
    private static final byte TAG_D = 21;

    private static final int LIMIT_B = 524287;
    private static final int LIMIT_A = 70;
    private static final int SHIFT_D = 13;
    private static final int MASK_A = 33;

    private static final byte TAG_B = -24;
    private static final int SHIFT_C = 4;
    private static final int SHIFT_B = 2;
}
