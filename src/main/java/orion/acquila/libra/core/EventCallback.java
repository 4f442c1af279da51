package orion.acquila.libra.core;

public interface EventCallback {
  boolean isActive();

  void notifyEvent(String eventName, Object... params);
}
