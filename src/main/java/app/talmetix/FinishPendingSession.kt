/*
 * Finishes a sale whose session the bridge still holds as pending: it syncs an approved record,
 * reports the result, then passes it to the navigator with the flag true; otherwise it only
 * navigates back.
 */
package app.talmetix

import app.payment.TransactionRecord
import app.payment.ExternalTransactionResult
import deeplink.processTransaction
import app.payment.Success
import app.payment.Sale

internal suspend fun TransactionViewModel.finishPendingSession(
    updatedRecord: TransactionRecord,
    approved: Boolean,
    sale: Sale
) {
    // The sale's external id is the key into the bridge's pending results map.
    val sessionId = sale.saleData.externalId()

    // Without a pending session the flow is closed and nothing is reported
    if (!ecr17PaymentBridge.pendingResults.containsKey(sessionId)) {
        sydaniaNavigator.navigateBack()
        return
    }

    if (approved) {
        // Approved implies a Success record here.
        transactionPostResultHelper.resolvePostResult(updatedRecord as Success)
    }

    TransactionViewModel.reportTransactionResult(
        this,
        internalSessionId = sale.saleData.externalId(),
        durationMs = sale.amountCents,
        isSuccess = approved,
        transactionRecord = updatedRecord
    )

    sydaniaNavigator.processTransaction(ExternalTransactionResult(transaction = updatedRecord), true)
}
