package app.receipt

import android.graphics.Bitmap
import app.callbacks.TransactionStatus
import app.payment.DeclineReason
import app.payment.Failed
import app.payment.PaymentSessionParcelable
import app.payment.Success
import app.payment.TipRecord
import app.settings.UserDetailsHelpers
import deeplink.formattedId
import eu.sydania.lite.R
import eu.sydania.lite.common.core.CurrencyFormatter
import eu.sydania.lite.common.data.domain.ReceiptSettings
import eu.sydania.lite.common.data.domain.UserDetails
import sessionext.session

/** Why a printed receipt's payment failed, as the receipt names it (ReceiptPrintJob prints its text). */
enum class ReceiptError {
    WRONG_PIN, INVALID_CAPTURE_METHOD, INSUFFICIENT_BALANCE, EXPIRED_CARD, CARD_BLOCKED, CARD_NOT_ACTIVATED, INVALID_ACCOUNT,
    TIMEOUT, GENERAL_DECLINE, VOIDED_BY_OPERATOR,
}

/** The lines of one printed card receipt (ReceiptPrintJob lays them out on the printer). */
data class ReceiptData(
    val logo: Bitmap?,
    val header: String,
    val businessInfo: String,
    val showCustomer: Boolean,
    val customer: String,
    val error: ReceiptError?,
    val transactionId: String,
    val amount: String,
    val tip: String,
    val cardLabelRes: Int,
    val cardValue: String,
    val signedBy: String,
    val qrData: String?,
    val footer: String,
    val status: TransactionStatus,
)

object ReceiptHelper {
    /**
     * The receipt of a payment session: the business's name, its address (when the settings show it) and the device, the customer (the payment's description;
     * shown unless it is the walk-in placeholder in the app language or in English), the decline reason of a failed payment,
     * the shortened reference, amount, tip (when tips are on), masked card (of a card payment's result or of a history transaction), and the business's receipt footer and QR code.
     */
    fun buildReceiptData(
        session: PaymentSessionParcelable,
        settings: ReceiptSettings,
        logoBitmap: Bitmap?,
        deviceShortId: String,
        userDetails: UserDetails,
        currencyFormatter: CurrencyFormatter,
        showTips: Boolean,
        walkInLabel: String,
        walkInLabelEnglish: String,
    ): ReceiptData {
        // A card payment's result, or a transaction from the history (TipRecord).
        val result = session.session()
        val record = result?.transaction
        val sale = result?.saleData
        val history = (session as? TipRecord)?.transaction
        val businessInfo = listOf(if (settings.showAddress) userDetails.businessAddress else "", deviceShortId)
            .filter { !it.isNullOrBlank() }.joinToString("\n")
        val customer = sale?.description?.takeIf { it.isNotBlank() } ?: walkInLabel
        // Long references keep their last ten characters behind eight asterisks.
        val reference = record?.processorTransactionId ?: record?.formattedId() ?: history?.id.orEmpty()
        val transactionId = if (reference.length > 10) "*".repeat(8) + reference.takeLast(10) else reference
        val tipCents = (record as? Success)?.tipCents ?: sale?.tipCents ?: history?.tipCents ?: 0L
        val amountCents = record?.amountCents ?: sale?.totalCents ?: history?.amount
        val cardDigits = record?.cardLast4Digits ?: history?.cardNumber
        val approved = record is Success || (history != null && !history.isFailed)
        return ReceiptData(
            logo = logoBitmap,
            header = UserDetailsHelpers.displayName(userDetails),
            businessInfo = businessInfo,
            showCustomer = customer != walkInLabel && customer != walkInLabelEnglish,
            customer = customer,
            error = (record as? Failed)?.let { receiptError(it.resolveDeclineReason()) },
            transactionId = transactionId,
            amount = amountCents?.let { currencyFormatter.format(it) }.orEmpty(),
            tip = if (showTips && tipCents > 0) currencyFormatter.format(tipCents) else "",
            cardLabelRes = R.string.receipt_item_card,
            cardValue = "*".repeat(12) + cardDigits.orEmpty().takeLast(4),
            signedBy = "",
            qrData = settings.qrCode,
            footer = settings.text.orEmpty(),
            status = if (approved) TransactionStatus.Success else TransactionStatus.Failed,
        )
    }

    private fun receiptError(reason: DeclineReason?): ReceiptError = when (reason) {
        DeclineReason.IncorrectPin, DeclineReason.TooManyIncorrectPin -> ReceiptError.WRONG_PIN
        DeclineReason.InsufficientFunds, DeclineReason.CardLimitExceeded -> ReceiptError.INSUFFICIENT_BALANCE
        DeclineReason.ExpiredCard -> ReceiptError.EXPIRED_CARD
        DeclineReason.CardReportedLost, DeclineReason.SuspectedFraud -> ReceiptError.CARD_BLOCKED
        DeclineReason.ContactlessNotActivated -> ReceiptError.CARD_NOT_ACTIVATED
        DeclineReason.NotRegisteredForAmex -> ReceiptError.INVALID_ACCOUNT
        DeclineReason.UnableToContactBank, DeclineReason.NetworkIssues -> ReceiptError.TIMEOUT
        DeclineReason.CardMalfunction, DeclineReason.VoidCardDifferentFromSaleCard -> ReceiptError.INVALID_CAPTURE_METHOD
        else -> ReceiptError.GENERAL_DECLINE
    }
}
