/*
 * Holds one shared static counter, count, which starts at zero.
 */
package orion.acquila.libra.core;

public class Counter2 {
    public static int count = 0;

    public Counter2() {
    }
}
