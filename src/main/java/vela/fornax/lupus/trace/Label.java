package vela.fornax.lupus.trace;

/**
 * Single static string label.
 */
public class Label {
  public static String text = "";
}
