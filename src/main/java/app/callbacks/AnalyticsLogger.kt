package app.callbacks

import app.onlinepayment.request.OnlinePaymentRequest
import app.payment.DorvaTia
import app.payment.ParcelablePaymentRequest

/**
 * Hands each analytics event to every handler (crash reports, Mixpanel, device events), in the
 * order of [callbacks].
 */
class AnalyticsLogger(val callbacks: List<UserCallback>) {

    fun logEvent(name: String, vararg params: Pair<String, Any?>) {
        val event = AmountStrikeContent(name, params.toMap())
        for (callback in callbacks) callback.onStateChanged(event)
    }

    fun log(name: String, vararg params: Pair<String, Any?>) = logEvent(name, *params)

    /** Hands [properties] to every handler as the user's properties (processor_sdk_version ...). */
    fun setUserProperties(properties: Map<String, String>) {
        for (callback in callbacks) callback.onUserProperties(properties)
    }

    /** Logs [event] under its name, with no parameters. */
    operator fun invoke(event: AnalyticsEvent) = logEvent(event.name)

    companion object {
        @JvmStatic
        fun logEvent(logger: AnalyticsLogger, name: String, vararg params: Pair<String, Any?>) = logger.logEvent(name, *params)

        @JvmStatic
        fun log(logger: AnalyticsLogger, name: String, vararg params: Pair<String, Any?>) = logger.logEvent(name, *params)

        /**
         * The checkout-link request for a sale that is to be paid online (ParcelAndLogUtils.isFlagged): the amount without
         * the tip, the tip, and the sale as the order the link pays; a web-to-app sale is also the request it answers.
         */
        @JvmStatic
        fun toOnlineRequest(payment: ParcelablePaymentRequest): OnlinePaymentRequest = OnlinePaymentRequest(
            amountCents = payment.totalCents - payment.tipCents,
            tipCents = payment.tipCents,
            triggerReason = "online_payment",
            webToAppRequest = payment as? DorvaTia,
            orderInfo = payment,
        )
    }
}
