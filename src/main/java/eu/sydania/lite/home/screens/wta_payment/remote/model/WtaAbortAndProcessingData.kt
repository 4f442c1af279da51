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

/** A refund [transactionId] of session [id] is on the card reader (talmetix sendRefundMessage). */
@Serializable
data class WtaProcessingData(
    val id: String,
    val type: String,
    val transactionId: String,
    val autoRespTimestamp: String,
) : BaseModel()

/** A refund or void [transactionId] of session [id] was declined for [reason] (talmetix sendRefundMessage/sendVoidMessage). */
@Serializable
data class WtaFailureData(
    val id: String,
    val reason: String,
    val type: String,
    val transactionId: String,
    val autoRespTimestamp: String,
    val status: String?,
    val pCode: String?,
    val authCode: String?,
    val refNum: String?,
) : BaseModel()

/** A refund or void [transactionId] of session [id] went through (talmetix sendRefundMessage/sendVoidMessage). */
@Serializable
data class WtaSuccessData(
    val id: String,
    val pan: String,
    val formattedAmount: String,
    val type: String,
    val transactionId: String,
    val autoRespTimestamp: String,
    val terminalId: String?,
    val pCode: String?,
    val authCode: String,
    val refNum: String,
) : BaseModel()
