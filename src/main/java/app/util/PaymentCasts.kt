package app.util

import app.payment.DeeplinkPayment
import app.payment.ReceiptItem2

// Moved here from ParcelAndLogUtils.kt (excluded: minified library internals) so its callers compile.

fun ReceiptItem2.asDeeplinkPayment(): DeeplinkPayment? = this as? DeeplinkPayment
