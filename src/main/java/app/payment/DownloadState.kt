package app.payment

/**
 * A step of an app update download: available, in progress, done or failed (shown over the payment screens as a PaymentState).
 */
abstract class DownloadState : PaymentState()
