package vela.fornax.lupus.trace;

/**
 * Static integer value.
 */
public class Counter3 {
  public static int value = 0;
}
