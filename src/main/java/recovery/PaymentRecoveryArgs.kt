package recovery

import app.payment.PartnerRequest
import app.payment.DorvaTia
import app.payment.Failed

/**
 * What the pay-online recovery of a failed card payment starts from (built by TransactionResultViewModel's PayOnline action and
 * handed to AppNavigator.openPaymentRecovery): the failed amount, what the sale had already charged, the failure's kind and
 * decline code, the sale's receipt details and the channel data (deeplink request, web-to-app sale) to answer when it is done.
 */
data class PaymentRecoveryArgs(
    val primaryAmountMinor: Long,
    val primaryChargedCents: Long,
    val tcProofAmount: Long,
    val technicalError: String,
    val declineCode: String?,
    val receiptLines: List<String>,
    val paymentLines: List<String>,
    val receiptNumber: String?,
    val authCode: String?,
    val merchantReceiptMediaId: String?,
    val deeplinkRequestData: PartnerRequest?,
    val wtaSaleData: DorvaTia?,
    val failedTransaction: Failed,
    val resultCode: Int,
)
