package app.payment

/**
 * A finished transaction as reported back to the app or partner that asked for it
 * (paymentrequest.toResultTransaction, TransactionDeeplinkHandler): SuccessTransaction or FailedTransaction.
 */
sealed class ResultTransaction
