package app.ecr

/** Kind of a protocol-17 request, read from the message code at index 9 of the payload. */
enum class MessageType {
    STATUS_REQUEST,
    PAYMENT,
    EXTENDED_PAYMENT,
    REVERSAL,
    ENABLE_PRINTING,
    ADDITIONAL_DATA,
    SEND_LAST_RESULT,
    TOTALS,
    CLOSE_SESSION,
    REPRINT,
    PRE_AUTH,
    PRE_AUTH_INCREMENT,
    PRE_AUTH_CLOSE,
    CARD_VERIFICATION,
    VAS,
    REFUND,
    VOID_GENERIC,
    CONNECTION_TEST,
    PARAMETER_DOWNLOAD,
    CARD_READ,
    UNKNOWN
}
