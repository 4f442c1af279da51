package domain

import app.payment.CancelData
import app.payment.DeeplinkPayment
import app.payment.DorvaTia
import app.payment.DorvaTiaCancelData
import app.payment.Payment
import app.payment.Refund
import app.payment.Sale
import app.payment.TransactionRequest
import app.payment.VoidRequest
import deeplink.orEmpty

/** A sale's payment; refunds and voids have none. */
fun TransactionRequest.saleDataOrNull(): Payment? = (this as? Sale)?.saleData

/** What a refund or void cancels; a sale has nothing. */
fun TransactionRequest.cancelDataOrNull(): CancelData? = when (this) {
    is Refund -> cancelData
    is VoidRequest -> cancelData
    is Sale -> null
}

/** The request's reference as text (the processor's id, or the internal reference). */
fun TransactionRequest.referenceId(): String = transactionReferenceId.orEmpty()

/** The id that the request's channel knows it by. */
fun TransactionRequest.externalReference(): String = externalId()

/** The web-to-app payment the request serves, or null when it came from another channel. */
fun TransactionRequest.wtaPaymentId(): String? = when (this) {
    is Sale -> (saleData as? DorvaTia)?.paymentData?.id
    else -> (cancelDataOrNull() as? DorvaTiaCancelData)?.paymentId
}

/** Whether the request asks for extra authentication: the partner's deep-link or web-to-app sale, or the cancel data's flag. */
fun TransactionRequest.extraAuthentication(): Boolean = when (this) {
    is Sale -> (saleData as? DeeplinkPayment)?.paymentData?.extraAuthentication
        ?: (saleData as? DorvaTia)?.paymentData?.extraAuthentication ?: false
    else -> cancelDataOrNull()?.extraAuthentication ?: false
}

/** The partner's reference of the request: the id its channel knows it by (the internal session id). */
val TransactionRequest.partnerReferenceId: String
    get() = externalId()
