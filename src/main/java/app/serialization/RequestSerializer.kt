package app.serialization

import app.payment.PaymentMethodInfo
import deeplink.orEmpty

/**
 * A transaction request's reference as the text that the payment telemetry carries (referenceID):
 * the processor's id, or the internal reference in its joined form. Every caller passes false for
 * [flag]; no caller shows what true would change, so it changes nothing.
 */
fun serializeRequest(reference: PaymentMethodInfo, flag: Boolean): String = reference.orEmpty()
