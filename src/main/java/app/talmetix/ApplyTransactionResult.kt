/*
 * Resolves a transaction's post result, stores a failed record's response code as its error code,
 * then passes the result to the navigator.
 */
package app.talmetix

import app.payment.TransactionRecord
import app.payment.ExternalTransactionResult
import deeplink.processTransaction
import app.payment.Failed

internal suspend fun TransactionViewModel.applyTransactionResult(
    transaction: TransactionRecord
) {
    val syncResult = transactionPostResultHelper.resolvePostResult(transaction)

    val updatedTransaction = if (transaction is Failed && syncResult?.responseCode != null) {
        // A non-numeric response code yields a null error code.
        transaction.copy(internalErrorCode = syncResult.responseCode.toIntOrNull())
    } else {
        transaction
    }

    sydaniaNavigator.processTransaction(ExternalTransactionResult(transaction = updatedTransaction), false)
}
