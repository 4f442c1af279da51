/*
 * Starts the result screen's work. For a successful non-online payment, it loads a receipt URL or
 * a review QR depending on screenType. For an external result, it saves the reference number. It
 * then either shows a recovery offer or clears it and launches the auto-close timer.
 */
package app.transactionresult

import app.entries.asComplexEntry
import app.payment.ExternalTransactionResult
import app.reference.ReferenceNumbers
import app.shifts.api.ScreenType
import app.util2.AppUtils
import kotlinx.coroutines.launch

suspend fun TransactionResultViewModel.startResultFlow() {
    val payment = AppUtils.asPaymentSource(transactionWrapper)
    val success = payment?.transaction?.asComplexEntry()

    // A null payment gives false here, since null == false does not hold.
    val isNotOnlinePayment = payment?.isOnlinePaymentResult == false

    if (success != null && isNotOnlinePayment) {
        when (screenType) {
            ScreenType.TapToReceipt -> loadReceiptUrl()
            ScreenType.QrReview,
            ScreenType.TapToReview,
            -> loadReviewQr()
            else -> Unit
        }
    }

    when (val wrapper = transactionWrapper) {
        is ExternalTransactionResult -> {
            val referenceNumber = ReferenceNumbers.constructReferenceNumber(wrapper.transaction.referenceCode(), false)

            unresolvedTransactionManager
                .saveReferenceNumberJob(referenceNumber)
        }
        else -> Unit
    }

    // While a recovery offer is shown, the function returns before the auto-close timer is
    // launched.
    if (showRecoveryOffer()) return
    clearRecoveryOffer()
    // The job is kept in activeJob, and cancelAutoClose runs when it completes, fails or is
    // cancelled.
    activeJob = scope.launch { runAutoClose() }
        .also { job -> job.invokeOnCompletion(this::cancelAutoClose) }
}
