/*
 * Shows a sale's outcome through the deeplink response handler. Declined records are resolved
 * again, then wrapped as success or failure and paired with a result that flags whether recovery
 * should be offered.
 */
package app.talmetix

import deeplink.TransactionDeeplinkHandler
import app.payment.TransactionRecord
import app.payment.Failed
import app.payment.Success
import app.payment.ExternalTransactionResult
import app.payment.Sale
import app.payment.DeeplinkPayment
import app.payment.SaleRequest
import app.payment.FailedTransaction
import app.payment.SuccessTransaction

internal suspend fun TransactionViewModel.showTransactionResult(
    transaction: TransactionRecord,
    approved: Boolean,
    saleData: DeeplinkPayment,
    sale: Sale
) {
    // Declined transactions are resolved once more before the result is shown
    val updatedRecord = if (approved) transaction else TransactionViewModel.resolveFailedTransaction(this, transaction)

    val result = if (approved) {
        // The approved flag must match the record type, or these casts throw.
        SuccessTransaction(updatedRecord as Success)
    } else {
        FailedTransaction(updatedRecord as Failed)
    }

    // Recovery is offered only for failed records that the policy accepts.
    val isOfflineFailure = updatedRecord is Failed &&
        onlinePaymentRecoveryPolicy.shouldOfferRecovery(updatedRecord)
    // The result screen is forced only when the user's tip setting asks for it and recovery
    // applies.
    val forceShowResult =
        onlinePaymentRecoveryPolicy.userStore.getCurrentUserDetails()
            .tipSettings.forceShowResultScreen && isOfflineFailure

    // Sale data is attached only on decline. On approval saleData stays null.
    val paymentRequest = ExternalTransactionResult(
        transaction = updatedRecord,
        deeplinkRequestData = SaleRequest(saleData),
        internalSessionId = sale.saleData.internalSessionId,
        saleData = if (!approved) saleData else null,
        isRecoveryShouldBeOffered = isOfflineFailure
    )

    // forceShowResult is passed as externalPaymentScreen.
    deeplinkResponseHandler.handleSale(saleData, result, paymentRequest, externalPaymentScreen = forceShowResult)
}
