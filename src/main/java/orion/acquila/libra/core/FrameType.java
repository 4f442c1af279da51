package orion.acquila.libra.core;

/** What a frame between the SDK and the native L2 kernel carries; its ordinal is the frame's type byte. */
public enum FrameType {
    STANDARD,
    LENGTH,
    ENCODABLE,
    ACTIVATE,
    DEBUG_LOG,
    EXCHANGE,
    GO_ONLINE,
    OUTCOME,
    RESEND,
    ABORT,
    L2_ERROR_INDICATION,
    OUTCOME_MSG_ID,
    CARD_DATA;

    /** The frame's type byte. */
    public byte getCode() {
        return (byte) ordinal();
    }
}
