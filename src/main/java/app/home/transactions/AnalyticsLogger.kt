/*
 * Turns app occurrences into named analytics events made of string key-value pairs and hands them
 * to the wrapped tracker's logEvent as varargs. Each method builds its pairs in one of three ways:
 * as a list, as a map, or through AnalyticsParamsBuilder, and then spreads them into the call.
 * Optional values are either left out or passed through toParamValue. setDescription is the one
 * method that logs no event and forwards to the tracker's callbacks instead.
 */
package app.home.transactions

import app.analytics.AnalyticsParamsBuilder
import app.callbacks.AnalyticsLogger as CallbackAnalyticsLogger
import app.callbacks.AnalyticsEvent
import app.payment.toResultStatus
import app.payment.AppLanguage
import app.util.toParamValue
import eu.sydania.lite.common.data.domain.PaymentProcessor
import eu.sydania.lite.common.domain.InternalTransactionResult
import kotlin.time.Duration
import kotlin.time.DurationUnit

class AnalyticsLogger(val tracker: CallbackAnalyticsLogger) {
    /**
     * Returns the same tracker instance under a second name, so logging through either one reaches
     * the same logger.
     */
    val analytics: CallbackAnalyticsLogger get() = tracker

    /**
     * The total is sent as its decimal string. When internalTransactionID is null, the
     * internal_session_id pair is left out rather than sent empty, so the event carries one or two
     * pairs.
     */
    fun logCalculatorClickCta(totalAmount: Long, internalTransactionID: String?) {
        val params = buildList {
            add("total_amount" to totalAmount.toString())
            if (internalTransactionID != null) {
                add("internal_session_id" to internalTransactionID)
            }
        }
        tracker.logEvent("calculator_click_cta", *params.toTypedArray())
    }

    /**
     * Empty strings count as absent, so result "ok" with action "" sends only the result pair.
     * mutableMapOf keeps insertion order, so result comes before user_action when both are set.
     */
    fun logDeviceTimeCheckResult(result: String, action: String) {
        val params = mutableMapOf<String, String>()
        if (result.isNotEmpty()) params["result"] = result
        if (action.isNotEmpty()) params["user_action"] = action
        tracker.logEvent("device_time_check_result", *params.toList().toTypedArray())
    }

    fun logCheckDeviceResult(errorMsg: String?, isCoupled: Boolean) {
        val params = mutableMapOf<String, String>()
        val coupled = isCoupled.toString()
        if (!coupled.isNullOrEmpty()) params["device_coupled_correctly"] = coupled
        // The error message is added only when it is neither null nor empty.
        if (!errorMsg.isNullOrEmpty()) params["error_message"] = errorMsg
        tracker.logEvent("check_device_result", *params.toList().toTypedArray())
    }

    /**
     * All transaction fields go out in one event. The nullable cent amounts are turned into
     * strings with ?. first, so a null amount reaches toParamValue as null. trx_result is the
     * lowercase name of the status that toResultStatus computes.
     */
    fun logTransactionResultSyncSent(
        transactionResult: InternalTransactionResult,
        attemptCount: Int,
        error: String?
    ) {
        tracker.logEvent(
            "transaction_result_sync_sent",
            "result" to (error != null).toString(),
            "response_reference_id" to error.toParamValue(),
            "trx_reference_id" to transactionResult.referenceId,
            "processor" to transactionResult.processor,
            "trx_type" to transactionResult.transactionType,
            "trx_flow" to transactionResult.flow,
            "trx_result" to transactionResult.toResultStatus().name.lowercase(),
            "retry_attempt_count" to attemptCount.toString(),
            "trx_amount_cents" to transactionResult.amountCents?.toString().toParamValue(),
            "internal_session_id" to transactionResult.internalSessionId,
            "responseCode" to transactionResult.responseCode,
            "trx_auth_code" to transactionResult.authCode.toParamValue(),
            "trx_acquirer_id" to transactionResult.acquirerId.toParamValue(),
            "trx_processor_id" to transactionResult.processorId.toParamValue(),
            "acquirer_name" to transactionResult.acquirerName.toParamValue(),
            "trx_card_number" to transactionResult.cardNumber.toParamValue(),
            "trx_card_type" to transactionResult.cardType,
            "trx_tips_cents" to transactionResult.tipsCents?.toString().toParamValue(),
            "trx_discount_cents" to transactionResult.discountCents?.toString().toParamValue(),
            "device_local_time" to transactionResult.deviceLocalTime
        )
    }

    /**
     * The error type is the thrown class's simple name, and the message is cut to its first 100
     * characters, so a 250-character message is sent as its first 100. The flow set's elements are
     * joined with commas: a set of A and B gives "A,B", and an empty set gives an empty string.
     */
    fun logWebSocketConnectionFailed(
        attempt: Long,
        isFinal: Boolean,
        max: Long,
        cause: Throwable,
        delayMs: Long?,
        flow: Set<*>
    ) {
        val params = AnalyticsParamsBuilder(1)
        params.putProperty(AnalyticsEvent.RetryAttemptCount, attempt.toString())
        params.putProperty(AnalyticsEvent.IsFinalAttempt, isFinal.toString())
        params.putProperty(AnalyticsEvent.MaxAttempts, max.toString())
        params.putProperty(AnalyticsEvent.ErrorType, cause::class.simpleName.toParamValue())
        params.putProperty(AnalyticsEvent.ErrorMessage, cause.message?.take(100).toParamValue())
        params.putProperty(AnalyticsEvent.RetryDelayMs, delayMs?.toString())
        params.putProperty(AnalyticsEvent.SocketFlow, flow.joinToString(",") { it.toString() }.toParamValue())
        tracker.logEvent("web_socket_connection_failed", *params.build())
    }

    fun logPaymentProcessorSwitched(processor: PaymentProcessor) {
        val params = buildList {
            add("processor" to processor.name)
            // The type value is always the literal backend for this event.
            add("type" to "backend")
        }
        tracker.logEvent("payment_processor_switched", *params.toTypedArray())
    }

    /**
     * The description, including null, is passed to each callback registered on the tracker.
     */
    fun setDescription(description: String?) {
        for (callback in tracker.callbacks) {
            callback.setDescription(description)
        }
    }

    fun logDeviceTimeCheckCompleted(
        isDeviceTimeCorrect: String,
        tzOffsetMinutes: String,
        localTimeZone: String,
        geoTimeZone: String,
        isWarnPopupShow: Boolean
    ) {
        val params = AnalyticsParamsBuilder(1)
        params.put("timezone_match", isDeviceTimeCorrect)
        params.put("device_timezone", localTimeZone)
        params.put("geo_timezone", geoTimeZone)
        params.put("tz_offset_minutes", tzOffsetMinutes)
        // The boolean is sent as "true" or "false". The other four values are sent unchanged.
        params.put("is_check_warning_popup_shown", isWarnPopupShow.toString())
        tracker.logEvent("device_time_check_completed", *params.build())
    }

    fun logSplitTypeSelected(type: String, orderId: String?) {
        tracker.logEvent(
            "split_type_selected",
            "type" to type,
            "order_id" to orderId.toParamValue()
        )
    }

    fun logTippingLanguageChanged(previousLanguage: AppLanguage, selectedLanguage: AppLanguage, source: String) {
        tracker.logEvent(
            "tipping_language_changed",
            "previous_language" to previousLanguage.name,
            "new_language" to selectedLanguage.name,
            "screen" to source
        )
    }

    fun logAutoCloseStarted(resultDuration: Duration) {
        tracker.logEvent(
            "transaction_result_auto_close_started",
            "duration_seconds" to resultDuration.toLong(DurationUnit.SECONDS).toString()
        )
    }

    fun logReviewQrLoaded(errorMsg: String?, isSent: Boolean) {
        tracker.logEvent(
            "transaction_result_load_review_qr",
            "result" to isSent.toString(),
            "error_message" to errorMsg?.take(100).toParamValue(),
        )
    }
}
