package app.shifts.api

/**
 * Which screen follows a payment result: the device's paymentResultScreenType ("qr-review",
 * "tap-to-review", "tap-to-receipt"), else Default (ResolveReviewMode picks it).
 */
enum class ScreenType { Default, QrReview, TapToReview, TapToReceipt }
