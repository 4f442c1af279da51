package app.routing

import app.callbacks.AnalyticsLogger
import app.onlinepayment.qr.OnlineQrKey
import app.payment.ParcelablePaymentRequest

/**
 * The screen a flagged (online) payment opens instead of a card sale: the online QR screen with its checkout-link
 * request (the tip chooser's ActionDispatcher2 kind 18, tag selection's getNavPathForPayment).
 */
fun paymentScreenFor(payment: ParcelablePaymentRequest): OnlineQrKey = OnlineQrKey(AnalyticsLogger.toOnlineRequest(payment))
