/*
 * Static helper that returns the bitwise XOR of two ints.
 */
package orion.acquila.libra.core;

public class BitUtil {

    public static int xor(int a, int b){
        return a ^ b;
    }
}
