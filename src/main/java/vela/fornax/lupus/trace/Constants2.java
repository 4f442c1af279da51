/*
 * Holds one shared, mutable static ratio that starts at zero.
 */
package vela.fornax.lupus.trace;

public class Constants2 {
    public static double ratio = 0.0;
}
