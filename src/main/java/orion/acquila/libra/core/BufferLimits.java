package orion.acquila.libra.core;

public class BufferLimits {
  public static int MAX_BUFFER = 16384;
  public static int RETRY_COUNT =3;
}
