package app.talmetix

import app.settings.UserDataRepository
import deeplink.sendSaleBroadcast
import eu.sydania.lite.common.domain.ExternalProcessorTransaction
import eu.sydania.lite.common.domain.PaymentRequest
import app.payment.Sale
import eu.sydania.lite.common.domain.SaleData
import app.payment.SaleRequest
import eu.sydania.lite.common.domain.TransactionFailure
import eu.sydania.lite.common.domain.TransactionSuccess

internal suspend fun TransactionViewModel.showTransactionResult(
    transaction: ExternalProcessorTransaction,
    approved: Boolean,
    saleData: SaleData,
    sale: Sale
) {
    // Declined transactions are resolved once more before the result is shown
    val updatedRecord = if (approved) transaction else resolveFailedTransaction(transaction)

    // The casts assume an approved record is Success and a resolved decline is Failed. Any other
    // pairing throws ClassCastException.
    val result = if (approved) {
        TransactionSuccess(updatedRecord as ExternalProcessorTransaction.Success)
    } else {
        TransactionFailure(updatedRecord as ExternalProcessorTransaction.Failed)
    }

    val isOfflineFailure = updatedRecord is ExternalProcessorTransaction.Failed &&
        transactionManager.isOfflineFailure(updatedRecord)
    // The result screen is forced only when the setting is on and the decline is an offline
    // failure. Approved sales never force it.
    val forceShowResult =
        (transactionManager.userDataRepository as UserDataRepository).currentSettings()
            .tipSettings.forceShowResultScreen && isOfflineFailure

    // Sale data is attached only on decline. On approval debSaleData stays null.
    val paymentRequest = PaymentRequest(
        transactionRecord = updatedRecord,
        transactionRequest = SaleRequest(saleData),
        sessionId = sale.saleData.flowSessionId(),
        debSaleData = if (!approved) saleData else null,
        isOfflineFailure = isOfflineFailure
    )

    appContext.sendSaleBroadcast(saleData, result, paymentRequest, forceShowResult = forceShowResult)
}
