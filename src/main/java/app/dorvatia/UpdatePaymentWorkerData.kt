/*
 * Carries a payment's id, its new status and optional result details such as amount, tip and card
 * data; callers must always pass internalSessionId, even if it is null.
 */
package app.dorvatia

import payment.PaymentStatus

data class UpdatePaymentWorkerData(
    val paymentId: String,
    val status: PaymentStatus,
    val partnerRefTsxId: String? = null,
    val message: String? = null,
    val amount: Long? = null,
    val tip: Long? = null,
    val internalSessionId: String?,
    val possibleDuplicate: Boolean = false,
    val acquirerTransactionId: String = "",
    val acquirerErrorCode: String? = null,
    val authorizationCode: String? = null,
    val cardNumber: String? = null,
    val cardType: String? = null,
)
