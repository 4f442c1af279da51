/*
 * Turns online-payment and easy-login outcomes into named analytics events, each sent to the
 * injected AnalyticsLogger as an event name plus string key/value pairs. logEasyLoginResult builds
 * its pairs through addParam, which puts "NA" in place of null or empty values. The other methods
 * pass fixed pairs inline, and logRetry sends a missing error message as an empty string, not
 * "NA".
 */
package app.onlinepayment.qr

import app.callbacks.AnalyticsLogger
import app.model.TransactionType2

class OnlinePaymentAnalytics(val logger: AnalyticsLogger) {

    // Empty or missing values are reported as "NA".
    private fun MutableList<Pair<String, String>>.addParam(key: String, value: String?) {
        // isNullOrEmpty covers both cases, so a merchant name of "" is logged as "NA", the same as
        // null.
        add(key to (if (value.isNullOrEmpty()) "NA" else value))
    }

    fun logEasyLoginResult(
        isSuccess: Boolean,
        deviceName: String? = null,
        deviceIdMap: Map<String, String>,
        merchantName: String? = null,
        businessId: String? = null,
        errorMessage: String? = null,
        email: String? = null,
        reseller: String? = null,
        softwareVendor: String? = null,
    ) {
        // Pairs keep this order: result, merchant, device name, each deviceIdMap entry in the
        // map's iteration order, then the business id under both "Business Id" and "business_id".
        // A map key that matches a fixed key adds a second pair with that key.
        val params = buildList<Pair<String, String>> {
            add("result" to if (isSuccess) "success" else "fail")
            addParam("merchant_name", merchantName)
            addParam("device_name", deviceName)
            for ((key, value) in deviceIdMap) {
                addParam(key, value)
            }
            addParam("Business Id", businessId)
            addParam("business_id", businessId)
            addParam("error_message", errorMessage)
            addParam("email", email)
            addParam("reseller", reseller)
            addParam("software_vendor", softwareVendor)
        }
        // The spread operator passes the built list as the logger's vararg pairs.
        logger.logEvent("easy_login_result", *params.toTypedArray())
    }

    /**
     * trx_flow is always "app-to-app"; only trx_type varies, taken from the type's trackingName.
     */
    fun logIdempotencyKeyAlreadyProcessed(type: TransactionType2) {
        logger.logEvent(
            "idempotency_key_already_processed",
            "trx_type" to type.trackingName,
            "trx_flow" to "app-to-app",
        )
    }

    fun logEntrySelected(entryPoint: String) {
        logger.logEvent("online_payment_entry_selected", "entry_point" to entryPoint)
    }

    fun logEntryShown(entryPoint: String) {
        logger.logEvent("online_payment_entry_shown", "entry_point" to entryPoint)
    }

    fun logPaymentFinished(sessionId: String, status: String, outcomeSource: String) {
        logger.logEvent(
            "online_payment_finished",
            "session_id" to sessionId,
            "trx_status" to status,
            "outcome_source" to outcomeSource,
        )
    }

    /**
     * existingSession is sent as the text "true" or "false".
     */
    fun logSessionCreated(sessionId: String, existingSession: Boolean) {
        logger.logEvent(
            "online_payment_session_created",
            "session_id" to sessionId,
            "existing_session" to existingSession.toString(),
        )
    }

    /**
     * A failed attempt to fetch a web-to-app refund's original sale, before the next retry; the same event as the
     * successful fetch that DorvaTiaController logs, with is_success false.
     */
    fun logRetry(error: Throwable, sessionId: String) {
        logger.logEvent(
            "fetch_original_transaction",
            "is_success" to "false",
            "error" to error.message.orEmpty(),
            "trx_flow" to "web-to-app",
            "internal_session_id" to sessionId,
        )
    }
}
