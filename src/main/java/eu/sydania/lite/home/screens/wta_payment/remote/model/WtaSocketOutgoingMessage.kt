package eu.sydania.lite.home.screens.wta_payment.remote.model

import app.model.TransactionType2
import requests.AbortReason
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer

/** What the till sends on the realtime socket: keep-alive pings and the updates of web-to-app payments. */
@Serializable
sealed class WtaSocketOutgoingMessage {
    /** The message's type on the wire (its serial name, e.g. "ping"), as a failed send is logged. */
    val type: String
        get() = serializer(javaClass).descriptor.serialName

    @Serializable
    @SerialName("ping")
    class Ping : WtaSocketOutgoingMessage() {
        override fun toString() = "Ping"
    }

    @Serializable
    @SerialName("updateFailedPayment")
    data class UpdateFailedPayment(val data: WtaTransctionUpdateFailedData) : WtaSocketOutgoingMessage()

    @Serializable
    @SerialName("updateAbortedPayment")
    data class UpdateAbortedPayment(val data: DorvaTiaUpdateAbortedPaymentData) : WtaSocketOutgoingMessage()

    @Serializable
    @SerialName("updateAbortingFailedPayment")
    data class UpdateAbortingFailedPayment(val data: DorvaTiaUpdateAbortingFailedPaymentData) : WtaSocketOutgoingMessage()

    @Serializable
    @SerialName("updateProcessingPayment")
    data class UpdateProcessingPayment(val data: DorvaTiaUpdateProcessingPaymentData) : WtaSocketOutgoingMessage()

    @Serializable
    @SerialName("updateSuccessfulRefundPayment")
    data class UpdateSuccessfulRefundPayment(val data: WtaRefundUpdateSuccessData) : WtaSocketOutgoingMessage()

    @Serializable
    @SerialName("updateSuccessfulSalePayment")
    internal data class UpdateSuccessfulSalePayment(val data: DorvaTiaUpdateSuccessfulPaymentSaleData) : WtaSocketOutgoingMessage()

    companion object {
        /** A web-to-app sale that went through: the arguments are DorvaTiaUpdateSuccessfulPaymentSaleData's fields in order. */
        fun updateSuccessfulSalePayment(
            paymentId: String, partnerRefTsxId: String, referenceId: String, amount: Long, tip: Long, internalSessionId: String,
            possibleDuplicate: Boolean, authorizationCode: String?, acquirerErrorCode: String?, cardNumber: String?, cardType: String?,
        ): WtaSocketOutgoingMessage = UpdateSuccessfulSalePayment(
            DorvaTiaUpdateSuccessfulPaymentSaleData(
                paymentId, partnerRefTsxId, referenceId, amount, tip, internalSessionId, possibleDuplicate,
                authorizationCode, acquirerErrorCode, cardNumber, cardType,
            )
        )

        /** The web shop's abort of a payment went through; the reason goes as its code. */
        fun updateAbortingPayment(paymentId: String, reason: AbortReason?, timestamp: Long, details: String?): WtaSocketOutgoingMessage =
            UpdateAbortedPayment(DorvaTiaUpdateAbortedPaymentData(paymentId, reason?.code(), timestamp, details))

        /** A web-to-app payment is being processed on the card reader. */
        fun updateProcessingPayment(paymentId: String, trxType: TransactionType2, amount: Long, reference: String?): WtaSocketOutgoingMessage =
            UpdateProcessingPayment(DorvaTiaUpdateProcessingPaymentData(paymentId, trxType.value(), amount, reference))

        /**
         * A web-to-app payment that failed with [message]; no card was read. A refund that is refused names the sale it
         * was to refund ([originalTransactionId], the acquirer's id).
         */
        fun failedSalePayment(
            paymentId: String, message: String, trxType: TransactionType2, amount: Long?, internalSessionId: String?,
            originalTransactionId: String? = null,
        ): WtaSocketOutgoingMessage = UpdateFailedPayment(
            WtaTransctionUpdateFailedData(paymentId, message, amount, trxType.value(), internalSessionId, originalTransactionId, cardNumber = null, cardType = null)
        )
    }
}

/** The messages the socket's outbox carries. */
typealias WtaSocketMessages = WtaSocketOutgoingMessage
