package app.analytics

import android.content.Context
import app.common.util.DeclineReasonLabels
import app.payment.AlreadyRefundedError
import app.payment.DeclineReason
import app.payment.DepositDisabledError
import app.payment.ErrorFetchingOriginalTransactionError
import app.payment.IdempotencyKeyAlreadyUsedError
import app.payment.NetworkError
import app.payment.OriginalTransactionIsRefundError
import app.payment.ProcessorMismatchError
import app.receipt.ErrorType
import eu.sydania.lite.R

/**
 * The app's texts for messages that leave the screen (web checkout, WTA socket, deep-link
 * answers): error types and decline reasons become localized strings of [context]. AppContainer
 * builds it with the context and the settings store, and a second time as its kind-21
 * provider, which keeps the remote config beside the settings and has no context.
 */
class StringsProvider {
    lateinit var context: Context

    @JvmField
    var settings: Any? = null

    @JvmField
    var kind: Int = 0

    @JvmField
    var remoteConfig: Any? = null

    constructor(context: Context, settings: Any?) {
        this.context = context
        this.settings = settings
    }

    constructor(kind: Int, settings: Any?, unused: Boolean, remoteConfig: Any?) {
        this.kind = kind
        this.settings = settings
        this.remoteConfig = remoteConfig
    }

    fun getString(id: Int, vararg args: Any?): String = context.getString(id, *args)

    fun formatString(id: Int, vararg args: Any?): String = context.getString(id, *args)

    /** The message of an error type; an unknown or missing type gives the general error text. */
    fun getString(error: ErrorType?): String = context.getString(errorRes(error))

    fun errorMessage(error: ErrorType?): String = getString(error)

    fun getErrorMessage(error: ErrorType?): String = getString(error)

    fun errorText(error: ErrorType?): String = getString(error)

    /** The label of a decline reason; without one, the general decline text. */
    fun getDeclineMessage(reason: DeclineReason?): String =
        context.getString(if (reason != null) DeclineReasonLabels.labelResource(reason) else R.string.decline_reason_unknown)

    fun getDeclineText(reason: DeclineReason?): String = getDeclineMessage(reason)

    fun declineMessage(reason: DeclineReason?): String = getDeclineMessage(reason)

    private fun errorRes(error: ErrorType?): Int =
        when (error) {
            is NetworkError -> R.string.error_network
            is AlreadyRefundedError -> R.string.error_already_refunded
            is OriginalTransactionIsRefundError -> R.string.error_original_is_refund
            is ErrorFetchingOriginalTransactionError -> R.string.error_fetching_original
            is IdempotencyKeyAlreadyUsedError -> R.string.error_idempotency_key_used
            is DepositDisabledError -> R.string.error_deposit_disabled
            is ProcessorMismatchError -> R.string.error_processor_mismatch
            else -> R.string.error_general
        }
}
