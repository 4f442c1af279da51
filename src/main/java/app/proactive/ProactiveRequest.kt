package app.proactive

import eu.sydania.lite.common.domain.ReceiptItem

/** A request to notify the customer of a payment (CommonUtils.toProactiveRequest builds it from the payment's fields). */
data class ProactiveRequest(
    val customerId: String?,
    val customerLanguage: String?,
    val currency: String?,
    val notificationMethod: String,
    val email: String?,
    val customerName: String?,
    val items: List<ReceiptItem>,
    val printedPaymentId: String?,
    val xApiKey: String?,
    val url: String?,
)
