/*
 * Static slot for a shared NetworkClient, null until something assigns it.
 */
package orion.acquila.libra.core;

public class SharedInstanceHolder {
  public static NetworkClient instance = null;
}
