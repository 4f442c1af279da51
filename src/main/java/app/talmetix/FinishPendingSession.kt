package app.talmetix

import eu.sydania.lite.common.domain.ExternalProcessorTransaction
import eu.sydania.lite.common.domain.PaymentRequest
import app.payment.Sale

internal suspend fun TransactionViewModel.finishPendingSession(
    updatedRecord: ExternalProcessorTransaction,
    approved: Boolean,
    sale: Sale
) {
    // This one id is used both to look up the pending result and to report it.
    val sessionId = sale.saleData.flowSessionId()

    // Without a pending session the flow is closed and nothing is reported
    if (!results.pendingResults.containsKey(sessionId)) {
        navigator.finish()
        return
    }

    // Only approved records are synced; a decline is still reported and emitted.
    if (approved) {
        resultSyncer.sync(updatedRecord as ExternalProcessorTransaction.Success)
    }

    reportTransactionResult(
        sessionId = sale.saleData.flowSessionId(),
        amount = sale.saleData.amountCents(),
        success = approved,
        decline = updatedRecord
    )

    navigator.emit(PaymentRequest(transactionRecord = updatedRecord), true)
}
