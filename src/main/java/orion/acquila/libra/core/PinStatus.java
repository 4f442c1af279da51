package orion.acquila.libra.core;

/** The PIN entry's state as the SDK reports it to the native kernel (by ordinal). */
public enum PinStatus {
    REQUESTED,
    ERROR,
    FAILED,
    DECLINED
}
