package orion.acquila.libra.core;

/** Which call of a QR transaction QrPaymentData is sent with (its ordinal goes to the host). */
public enum CallState {
    INITIAL,
    STANDARD
}
