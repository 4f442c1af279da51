/*
 * Completes a transaction: approved records are synced, the result is reported with the request's
 * reference id and amount, then passed to the navigator with the flag true.
 */
package app.talmetix

import app.payment.TransactionRecord
import app.payment.ExternalTransactionResult
import deeplink.processTransaction
import deeplink.orEmpty
import app.payment.Success
import app.payment.TransactionRequest

internal suspend fun TransactionViewModel.completeTransaction(
    updatedRecord: TransactionRecord,
    approved: Boolean,
    transactionRequest: TransactionRequest
) {
    if (approved) {
        // When approved is true the record must be a Success, or the cast throws.
        transactionPostResultHelper.resolvePostResult(updatedRecord as Success)
    }

    TransactionViewModel.reportTransactionResult(
        this,
        internalSessionId = transactionRequest.transactionReferenceId.orEmpty(),
        durationMs = transactionRequest.amountCents,
        isSuccess = approved,
        transactionRecord = updatedRecord
    )

    sydaniaNavigator.processTransaction(ExternalTransactionResult(transaction = updatedRecord), true)
}
