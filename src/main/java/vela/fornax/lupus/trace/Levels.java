package vela.fornax.lupus.trace;

/**
 * Static level, ratio and name values.
 */
public class Levels {
  public static int level = 0;
  public static double ratio = 0.0;
  public static String name = "";
}
