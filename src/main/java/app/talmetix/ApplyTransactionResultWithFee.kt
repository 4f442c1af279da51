package app.talmetix

import eu.sydania.lite.common.domain.ExternalProcessorTransaction
import eu.sydania.lite.common.domain.PaymentRequest
import app.payment.Sale

/**
 * This behaves like applyTransactionResult, but the emitted request also carries the sale's
 * session id and sale data.
 */
internal suspend fun TransactionViewModel.applyTransactionResultWithFee(
    transaction: ExternalProcessorTransaction,
    saleRequest: Sale
) {
    val syncResult = resultSyncer.sync(transaction)

    // A Failed record takes the synced response code only when one is returned; otherwise the
    // original is kept.
    val updatedTransaction = if (transaction is ExternalProcessorTransaction.Failed && syncResult?.responseCode != null) {
        transaction.copy(responseCode = syncResult.responseCode)
    } else {
        transaction
    }

    val paymentRequest = PaymentRequest(
        transactionRecord = updatedTransaction,
        sessionId = saleRequest.saleData.flowSessionId(),
        debSaleData = saleRequest.saleData
    )

    navigator.emit(paymentRequest, false)
}
