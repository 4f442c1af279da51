package eu.sydania.lite.home.screens.wta_payment.remote.model

import kotlinx.serialization.Serializable
import payment.PaymentStatus

/** The web shop's abort of payment [paymentId] was carried out (ConfigUpdateManager.handleAbortRequest). */
@Serializable
data class DorvaTiaUpdateAbortedPaymentData(
    val paymentId: String,
    val reasonCode: String?,
    val timestamp: Long,
    val details: String?,
) : BaseModel() {
    // Serialized, but not part of equals/hashCode/toString
    val status: PaymentStatus = PaymentStatus.aborted
}

/** The web shop's abort of payment [paymentId] could not be carried out (the card was already being processed). */
@Serializable
data class DorvaTiaUpdateAbortingFailedPaymentData(
    val paymentId: String,
    val reasonCode: String?,
    val timestamp: Long,
    val details: String?,
) : BaseModel()

/** Payment [paymentId] reached the card reader. */
@Serializable
data class DorvaTiaUpdateProcessingPaymentData(
    val paymentId: String,
    val trxType: String,
    val amount: Long, // in cents
    val referenceId: String?,
) : BaseModel() {
    // Serialized, but not part of equals/hashCode/toString
    val status: PaymentStatus = PaymentStatus.processing
}

/** The customer aborted web-to-app sale [paymentId]. */
@Serializable
data class DorvaTiaAbortedSalePaymentData(
    val paymentId: String,
    val trxType: String,
    val amount: Long, // in cents
    val internalSessionId: String?,
) : BaseModel() {
    // Serialized, but not part of equals/hashCode/toString
    val status: PaymentStatus = PaymentStatus.aborted
}

/** Web-to-app payment [paymentId] is over; [transactionId] is the pending payment's or refund's id. */
@Serializable
data class DorvaTiaPaymentFinishedData(
    val paymentId: String,
    val trxType: String?,
    val amount: Long?, // in cents
    val transactionId: String?,
) : BaseModel()
