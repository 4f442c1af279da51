package app.receipt

/**
 * Common base of the app's typed outcomes: the payment errors in app.payment, and the intents of
 * the report and tag screens.
 */
abstract class ErrorType
