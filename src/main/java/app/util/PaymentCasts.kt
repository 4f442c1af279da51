package app.util

import app.payment.DeeplinkPayment
import app.payment.ParcelablePaymentRequest

// Moved here from ParcelAndLogUtils.kt (excluded: minified library internals) so its callers compile.

fun ParcelablePaymentRequest.asDeeplinkPayment(): DeeplinkPayment? = this as? DeeplinkPayment
