package orion.acquila.libra.core;

/** How a PaymentCallback result came about (PinCallbackHandler switches on it). */
public enum ResultCodes {
    SUCCESS,
    FROM_SERVER,
    COMPLETED,
    RETRY,
    PIN_REQUIRED
}
