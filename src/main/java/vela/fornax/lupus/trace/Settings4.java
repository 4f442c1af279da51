package vela.fornax.lupus.trace;

/**
 * Static string, int and float values.
 */
public class Settings4 {
  public static String text;
  public static int count;
  public static float ratio;

  static {
    IntHolder.value = 0;
    ratio = 0.0F;
    TextHolder.text = "";
  }
}
