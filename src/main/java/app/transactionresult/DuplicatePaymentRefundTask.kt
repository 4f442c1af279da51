/*
 * Handles the duplicate-payment refund action. It runs inside errorHandler.withErrorHandling
 * tagged DuplicatePaymentRefundError, logs the click, and asks paymentsManager to refund the
 * original transaction. Then handle() processes the outcome.
 */
package app.transactionresult

import android.util.Log
import app.analytics.logEvent
import app.entries.asComplexEntry
import app.errors.ErrorDetails
import app.util2.AppUtils
import checks.AppLogger

suspend fun TransactionResultViewModel.duplicatePaymentRefundTask() {
    errorHandler
        .withErrorHandling(ErrorDetails.DuplicatePaymentRefundError) {
            homeAnalytics.analytics.logEvent("duplicate_transaction_refund_clicked")

            // A null at any step (no payment source, transaction or complex entry) skips the
            // refund and logs a warning instead.
            AppUtils.asPaymentSource(transactionWrapper)
                ?.transaction
                ?.asComplexEntry()
                ?.let { originalTransaction ->
                    paymentsManager.attemptRefundForDuplicatePayment(originalTransaction)
                } ?: AppLogger.log(null, Log.WARN, "Original transaction is missing for duplicate transaction refund.", null)
        }.handle()
}
