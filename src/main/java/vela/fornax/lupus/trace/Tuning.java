package vela.fornax.lupus.trace;

/**
 * Single static numeric value.
 */
public class Tuning {
  public static double threshold = 0.0;
}
