package eu.sydania.lite.common.core

import app.payment.DeeplinkAbortData
import requests.AbortReason
import requests.AbortRequest

/** A partner app's deep-link abort; the answer goes back to the partner of [requestId] (ConfigUpdateManager.handleAbortRequest). */
class StatusAbortRequest(val requestId: DeeplinkAbortData) : AbortRequest

/** Aborts the web-to-app payment [paymentId]; the reply to the socket carries the other fields back. */
class PaymentAbortRequest(
    val paymentId: String,
    val reason: AbortReason?,
    val timestamp: Long,
    val details: String?,
) : AbortRequest

/** An abort asked for on this device; the abort handler hears of it. */
object LocalAbortRequest : AbortRequest
