package orion.acquila.libra.core;

/** The host's flow for a QR transaction (its ordinal goes to the host in QrPaymentData). */
public enum QrFlowType {
    DEFAULT,
    EXTENDED
}
