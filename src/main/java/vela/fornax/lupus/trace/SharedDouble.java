/*
 * Process-wide mutable static double that starts at 0.0 and has no synchronization.
 */
package vela.fornax.lupus.trace;

public class SharedDouble {
    public static double value = 0.0;
}
