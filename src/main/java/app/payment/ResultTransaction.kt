package app.payment

/**
 * What a deeplink or partner caller is handed back for its request (TransactionDeeplinkHandler's apiTransaction):
 * a completed transaction (SuccessTransaction, FailedTransaction), an ErrorResult when the request could not start,
 * or eu.sydania.lite.common.core.PendingPayment.
 */
abstract class ResultTransaction

/** A transaction that ran to its end (paymentrequest.toResultTransaction): SuccessTransaction or FailedTransaction. */
sealed class CompletedTransaction : ResultTransaction()
