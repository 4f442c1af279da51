package app.talmetix

import eu.sydania.lite.common.domain.ExternalProcessorTransaction
import eu.sydania.lite.common.domain.PaymentRequest

internal suspend fun TransactionViewModel.applyTransactionResult(
    transaction: ExternalProcessorTransaction
) {
    val syncResult = resultSyncer.sync(transaction)

    // Only a Failed record takes the synced response code, and only when the sync result has one.
    // Success records pass through unchanged.
    val updatedTransaction = if (transaction is ExternalProcessorTransaction.Failed && syncResult?.responseCode != null) {
        transaction.copy(responseCode = syncResult.responseCode)
    } else {
        transaction
    }

    navigator.emit(PaymentRequest(transactionRecord = updatedTransaction), false)
}
