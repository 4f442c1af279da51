package app.deeplink

import android.net.Uri
import app.analytics.StringsProvider
import app.payment.DeeplinkCancelData
import app.payment.DeeplinkPayment
import app.payment.DeeplinkPaymentData
import app.payment.ErrorResult
import app.payment.Failed
import app.payment.FailedTransaction
import app.payment.IdempotencyKeyAlreadyUsedError
import app.payment.ResultTransaction
import app.payment.SuccessTransaction
import app.remoteconfig.RemoteConfigRepository
import app.settings.UserDataRepository
import eu.sydania.lite.R
import kotlinx.datetime.Instant

/**
 * Builds the answer that goes back to a deep-link caller (TransactionDeeplinkHandler's uriFactory): the caller's
 * callback (scheme://authority) with the outcome as query parameters, in the form the refund answer of
 * app.ui.compose.DialogActionLambda (kind 2) writes: action, the ids, isSuccess, message, and for an approval the
 * card type, authorisation code, timestamp and transaction id; a reused idempotency key answers status=duplicate.
 * [messages] gives the texts.
 */
class RefundResponseMapper(
    val messages: StringsProvider,
    internal val userStore: UserDataRepository,
    val remoteConfig: RemoteConfigRepository,
) {

    /**
     * The recovery policy of a declined card payment (TransactionViewModel, TransactionActionHandler): the result screen
     * offers to recover it online when its acquirer response code is one of the remote config's soft-decline codes.
     */
    fun shouldOfferRecovery(failed: Failed): Boolean = failed.acquirerErrorCode in remoteConfig.getConfig().softDeclineResponseCodes

    fun buildSaleUri(saleData: DeeplinkPayment, result: ResultTransaction?): Uri {
        val paymentData = saleData.paymentData
        return callbackUri(paymentData.callback) {
            appendQueryParameter("action", "sale")
            paymentData.clientTransactionId?.let { appendQueryParameter("clientTransactionId", it) }
            appendResult(this, result, paymentData.idempotencyKey)
        }
    }

    fun buildCancelUri(cancelData: DeeplinkCancelData, result: ResultTransaction?): Uri =
        callbackUri(cancelData.callback) {
            appendQueryParameter("action", "refund")
            appendQueryParameter("originalTransactionId", cancelData.originalTransactionId)
            cancelData.clientTransactionId?.let { appendQueryParameter("clientTransactionId", it) }
            appendResult(this, result, cancelData.idempotencyKey)
        }

    /** The answer to a sale that was still pending when the caller's request was dropped: not done, cancelled. */
    fun appendAbortResult(builder: Uri.Builder, data: DeeplinkPaymentData) {
        builder.appendQueryParameter("action", "sale")
        data.clientTransactionId?.let { builder.appendQueryParameter("clientTransactionId", it) }
        appendCancelled(builder)
    }

    /** The answer to a refund that was still pending when the caller's request was dropped. */
    fun appendAbortResult(builder: Uri.Builder, data: DeeplinkCancelData) {
        builder.appendQueryParameter("action", "refund")
        builder.appendQueryParameter("originalTransactionId", data.originalTransactionId)
        data.clientTransactionId?.let { builder.appendQueryParameter("clientTransactionId", it) }
        appendCancelled(builder)
    }

    private fun appendCancelled(builder: Uri.Builder) {
        builder.appendQueryParameter("isSuccess", "false")
        builder.appendQueryParameter("message", messages.getString(R.string.transaction_status_cancelled))
    }

    /** Without a result only the action and the ids are sent. */
    private fun appendResult(builder: Uri.Builder, result: ResultTransaction?, idempotencyKey: String?) {
        when (result) {
            is SuccessTransaction -> {
                val transaction = result.externalProcessorTransaction
                builder.appendQueryParameter("isSuccess", "true")
                builder.appendQueryParameter("message", messages.getString(R.string.deeplink_transaction_approved))
                builder.appendQueryParameter("cardType", transaction.cardType)
                builder.appendQueryParameter("authorisationCode", transaction.authCode)
                builder.appendQueryParameter("transactionTimestamp", Instant.fromEpochMilliseconds(transaction.timeEpoch).toString())
                builder.appendQueryParameter("transactionId", transaction.processorTransactionId)
            }
            is FailedTransaction -> {
                builder.appendQueryParameter("isSuccess", "false")
                val reason = result.externalProcessorTransaction.resolveDeclineReason()
                builder.appendQueryParameter("message", messages.getDeclineMessage(reason))
            }
            is ErrorResult -> {
                builder.appendQueryParameter("isSuccess", "false")
                val message = messages.errorMessage(result.errorType)
                if (result.errorType is IdempotencyKeyAlreadyUsedError) {
                    builder.appendQueryParameter("status", "duplicate")
                    builder.appendQueryParameter("errorCode", "IDEMPOTENCY_KEY_ALREADY_USED")
                    builder.appendQueryParameter("errorMessage", message)
                    idempotencyKey?.let { builder.appendQueryParameter("idempotencyKey", it) }
                } else {
                    builder.appendQueryParameter("message", message)
                }
            }
            else -> {}
        }
    }

    /** The callback split at "://" into scheme and authority, as the caller wrote it. */
    private fun callbackUri(callback: String, block: Uri.Builder.() -> Unit): Uri {
        val parts = callback.split("://", limit = 2)
        return Uri.Builder().scheme(parts[0]).encodedAuthority(parts.getOrElse(1) { "" }).apply(block).build()
    }
}
