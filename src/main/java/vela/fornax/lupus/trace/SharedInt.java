/*
 * Process-wide mutable static int that starts at 0 and has no synchronization.
 */
package vela.fornax.lupus.trace;

public class SharedInt {
    public static int value = 0;
}
