/*
 * Works like the plain apply path, but the result also carries the sale's external id and sale
 * data before it goes to the navigator with the flag false.
 */
package app.talmetix

import app.payment.TransactionRecord
import app.payment.ExternalTransactionResult
import deeplink.processTransaction
import app.payment.Failed
import app.payment.Sale

internal suspend fun TransactionViewModel.applyTransactionResultWithFee(
    transaction: TransactionRecord,
    saleRequest: Sale
) {
    val syncResult = transactionPostResultHelper.resolvePostResult(transaction)

    val updatedTransaction = if (transaction is Failed && syncResult?.responseCode != null) {
        // Only failed records that have a response code are copied; all others pass through
        // unchanged.
        transaction.copy(internalErrorCode = syncResult.responseCode.toIntOrNull())
    } else {
        transaction
    }

    val paymentRequest = ExternalTransactionResult(
        transaction = updatedTransaction,
        internalSessionId = saleRequest.saleData.externalId(),
        saleData = saleRequest.saleData
    )

    sydaniaNavigator.processTransaction(paymentRequest, false)
}
