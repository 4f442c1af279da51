package eu.sydania.lite.common.core

import requests.AbortReason
import requests.AbortRequest

/** Asks how an abort would go; the answer is reported under [requestId] (ConfigUpdateManager.handleAbortRequest). */
class StatusAbortRequest(val requestId: String?) : AbortRequest

/** Aborts the web-to-app payment [paymentId]; the reply to the socket carries the other fields back. */
class PaymentAbortRequest(
    val paymentId: String,
    val reason: AbortReason?,
    val timestamp: Long,
    val details: String?,
) : AbortRequest

/** An abort asked for on this device; the abort handler hears of it. */
object LocalAbortRequest : AbortRequest
