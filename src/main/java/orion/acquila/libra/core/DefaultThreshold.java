package orion.acquila.libra.core;

public class DefaultThreshold {
  public static double DEFAULT_VALUE = 0d;
}
