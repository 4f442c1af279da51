package extensions

import app.shifts.api.ScreenType

/** Whether the result screen hands its link to the customer's phone over NFC: the tap-to-review and tap-to-receipt screens. */
fun ScreenType.supportsNfcShare(): Boolean = this == ScreenType.TapToReview || this == ScreenType.TapToReceipt

/** The payment lines of a sale's receipt that the pay-online recovery carries over (TransactionResultViewModel): no payment kind of this app keeps any. */
fun app.payment.Payment.paymentLines(): List<String> = emptyList()
