package app.tasks

/**
 * The card data of a kernel transaction result as analytics reports it ([TransactionResult.toAnalyticsEvent]):
 * the transaction's id, the card type, the masked PAN and the issuer identification number (the card's BIN),
 * with the full map of analytics values built from them.
 */
data class ErrorDetail(
    val transactionId: String?,
    val cardType: String?,
    val maskedPan: String?,
    val issuerIdentificationNumber: String?,
    val analyticsDetail: Map<String, String?>,
    val isWithPin: Boolean,
)
