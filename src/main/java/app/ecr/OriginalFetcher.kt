package app.ecr

import app.home.transactions.TransactionsViewModel
import app.model.PaymentProcessor2
import app.model.PaymentTransaction
import app.model.isPlaceholder
import app.retry.retryWithDefaultTimeout
import checks.AppLogger
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

/**
 * Looks up the live transaction behind a recorded sale for reversal validation.
 * Returns null when it is not a payment.
 */
class OriginalFetcher(private val transactionsRepository: TransactionsViewModel) : CalculatorKey {

    private companion object;

    override suspend fun fetchOriginal(stan: String, referenceId: String): Ecr17OriginalTransaction? {
        // Retried within the default timeout (3 attempts of 3 s). The attempt count only feeds
        // the log line below.
        val (transaction, attempt) = retryWithDefaultTimeout({ e, n -> AppLogger.d("ECR17") { "ECR17 original fetch attempt $n failed: $e" } }) {
            transactionsRepository.fetchTransaction(stan, referenceId, "yazara")
        }
        AppLogger.d("ECR17") { "ECR17 original fetched after $attempt attempt(s)" }
        // Any transaction that is not a PaymentTransaction yields null, which the resolver
        // declines with code 92.
        val payment = transaction as? PaymentTransaction ?: return null
        // The local transaction time is read as UTC to get epoch millis. Both the Other and Yazara processors count
        // as a matching processor.
        return Ecr17OriginalTransaction(
            transactionId = payment.id,
            amountCents = payment.amount,
            acquirerTransactionId = payment.acquirerTransactionId,
            timestampMs = payment.transactionTimeLocal.toInstant(TimeZone.UTC).toEpochMilliseconds(),
            tempUniqueId = payment.tempUniqueId,
            isRefundable = payment.isPlaceholder(),
            processorMatches = payment.processor == PaymentProcessor2.Other ||
                payment.processor == PaymentProcessor2.Yazara,
        )
    }
}
