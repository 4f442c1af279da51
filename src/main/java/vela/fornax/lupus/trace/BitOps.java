/*
 * Computes the exclusive-or of two ints in three ways, and all three return the same bits as a ^
 * b.
 */
package vela.fornax.lupus.trace;

public class BitOps {
    public static int xorBitwise(int a, int b) {
        return ~a & b | ~b & a;
    }
    public static int xor(int a, int b) {
        return a ^ b;
    }
    public static int xorComposed(int a, int b) {
        return (~a | ~b) & (a | b);
    }
}
