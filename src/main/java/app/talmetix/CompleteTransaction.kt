package app.talmetix

import eu.sydania.lite.common.domain.ExternalProcessorTransaction
import eu.sydania.lite.common.domain.PaymentRequest
import app.payment.TransactionRequest

/**
 * An approved record is synced first. Every outcome is then reported and emitted, with the
 * reference id and amount taken from the request.
 */
internal suspend fun TransactionViewModel.completeTransaction(
    updatedRecord: ExternalProcessorTransaction,
    approved: Boolean,
    transactionRequest: TransactionRequest
) {
    if (approved) {
        resultSyncer.sync(updatedRecord as ExternalProcessorTransaction.Success)
    }

    reportTransactionResult(
        sessionId = transactionRequest.transactionReferenceId(),
        amount = transactionRequest.amountCents(),
        success = approved,
        decline = updatedRecord
    )

    // The true flag is passed here; the apply-result paths pass false.
    navigator.emit(PaymentRequest(transactionRecord = updatedRecord), true)
}
