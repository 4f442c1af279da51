package orion.acquila.libra.core;

/** How a frame exchange with the native kernel ended. */
public enum ExchangeResult {
    IDLE,
    PENDING,
    FAILED
}
