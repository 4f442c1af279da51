package eu.sydania.lite.home.screens.wta_payment.remote.model

import app.model.TransactionType2
import app.callbacks.TransactionStatus
import app.payment.PaymentMethodInfo
import deeplink.orEmpty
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

    @Serializable
    @SerialName("abortedSalePayment")
    data class AbortedSalePayment(val data: DorvaTiaAbortedSalePaymentData) : WtaSocketOutgoingMessage()

    @Serializable
    @SerialName("paymentFinished")
    data class PaymentFinished(val data: DorvaTiaPaymentFinishedData) : WtaSocketOutgoingMessage()

    @Serializable
    @SerialName("processing")
    data class Processing(val data: WtaProcessingData) : WtaSocketOutgoingMessage()

    @Serializable
    @SerialName("failure")
    data class Failure(val data: WtaFailureData) : WtaSocketOutgoingMessage()

    @Serializable
    @SerialName("success")
    data class Success(val data: WtaSuccessData) : WtaSocketOutgoingMessage()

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

        /** The same as [updateSuccessfulSalePayment]. */
        fun updateSuccess(
            paymentId: String, partnerRefTsxId: String, referenceId: String, amount: Long, tip: Long, internalSessionId: String,
            possibleDuplicate: Boolean, authorizationCode: String?, acquirerErrorCode: String?, cardNumber: String?, cardType: String?,
        ): WtaSocketOutgoingMessage = updateSuccessfulSalePayment(
            paymentId, partnerRefTsxId, referenceId, amount, tip, internalSessionId, possibleDuplicate,
            authorizationCode, acquirerErrorCode, cardNumber, cardType,
        )

        /** A web-to-app sale that the customer aborted (e.g. the online QR payment was cancelled). */
        fun abortedSalePayment(paymentId: String, trxType: TransactionType2, amount: Long, internalSessionId: String?): WtaSocketOutgoingMessage =
            AbortedSalePayment(DorvaTiaAbortedSalePaymentData(paymentId, trxType.value(), amount, internalSessionId))

        /** The web-to-app payment [paymentId] is over (sent when the socket session ends); type and amount are null with none pending. */
        fun paymentFinished(paymentId: String, trxType: TransactionType2?, amount: Long?, transactionId: String?): WtaSocketOutgoingMessage =
            PaymentFinished(DorvaTiaPaymentFinishedData(paymentId, trxType?.value(), amount, transactionId))

        /** The same as [updateProcessingPayment]. */
        fun updateProcessing(paymentId: String, trxType: TransactionType2, amount: Long, reference: String?): WtaSocketOutgoingMessage =
            updateProcessingPayment(paymentId, trxType, amount, reference)

        /** The same as [failedSalePayment]. */
        fun updateFailedPayment(paymentId: String, message: String, trxType: TransactionType2, amount: Long?, internalSessionId: String?): WtaSocketOutgoingMessage =
            failedSalePayment(paymentId, message, trxType, amount, internalSessionId)

        /**
         * A web-to-app sale that the card reader declined: the decline code goes out as the refusal code and the card's
         * last digits as its number. The failed-payment message has no field for [currency], [technicalError],
         * [createdAt] or [errorDescription].
         */
        @Suppress("UNUSED_PARAMETER")
        fun updateFailedPayment(
            paymentId: String, message: String, trxType: TransactionType2, amount: Long?, currency: String?, technicalError: String?,
            createdAt: Long, errorDescription: String?, declineCode: String?, cardLast4Digits: String?,
        ): WtaSocketOutgoingMessage = UpdateFailedPayment(
            WtaTransctionUpdateFailedData(paymentId, message, amount, trxType.value(), acquirerErrorCode = declineCode, cardNumber = cardLast4Digits, cardType = null)
        )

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

        /** A refund [transactionId] is being processed (talmetix: the ECR or web request it answers is keyed by [autoRespTimestamp]). */
        fun processing(id: String, type: TransactionType2, transactionId: String, autoRespTimestamp: String): WtaSocketOutgoingMessage =
            Processing(WtaProcessingData(id, type.value(), transactionId, autoRespTimestamp))

        /** A refund or void was declined for [reason]; a void also names its status, processor, auth code and reference. */
        fun failure(
            id: String, reason: String, type: TransactionType2, transactionId: String, autoRespTimestamp: String,
            status: TransactionStatus? = null, pCode: String? = null, authCode: String? = null, refNum: PaymentMethodInfo? = null,
        ): WtaSocketOutgoingMessage = Failure(
            WtaFailureData(id, reason, type.value(), transactionId, autoRespTimestamp, status?.name, pCode, authCode, refNum?.orEmpty())
        )

        /** A refund or void went through: [pan] is the processor's transaction id, [formattedAmount] the amount with currency. */
        fun success(
            id: String, pan: String, formattedAmount: String, type: TransactionType2, transactionId: String, autoRespTimestamp: String,
            terminalId: String?, pCode: String?, authCode: String, refNum: PaymentMethodInfo,
        ): WtaSocketOutgoingMessage = Success(
            WtaSuccessData(id, pan, formattedAmount, type.value(), transactionId, autoRespTimestamp, terminalId, pCode, authCode, refNum.orEmpty())
        )
    }
}

/** The messages the socket's outbox carries. */
typealias WtaSocketMessages = WtaSocketOutgoingMessage
