package extensions

import app.shifts.api.ScreenType

/** Whether the result screen hands its link to the customer's phone over NFC: the tap-to-review and tap-to-receipt screens. */
fun ScreenType.supportsNfcShare(): Boolean = this == ScreenType.TapToReview || this == ScreenType.TapToReceipt
