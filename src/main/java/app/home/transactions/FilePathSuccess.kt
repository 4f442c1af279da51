package app.home.transactions

import android.graphics.Bitmap
import app.callbacks.TransactionStatus
import app.model.ErrorInfo
import app.model.TransactionType2

/**
 * What one printed receipt shows, as app.receipt.ReceiptHelper.buildReceipt gathers it from the payment session, the
 * receipt settings and the business: texts ready to print (amounts already formatted, the card number masked).
 */
internal data class FilePathSuccess(
    val headerLogo: Bitmap,
    val date: String,
    val businessId: String,
    val businessAddress: String,
    val error: ErrorInfo,
    val transactionId: String,
    val userPlaceValue: String,
    val userPlaceLabel: Int,
    val amount: String,
    val authCode: String,
    val authCodeLabel: String,
    val pan: String,
    val qrCode: String,
    val receiptFooter: String,
    val showFooterLogo: Boolean,
    val transactionType: TransactionType2,
    val status: TransactionStatus,
    val tipAmount: String,
    val cashbackAmount: String,
    val firstOffsetAmount: String,
    val splitMode: Boolean,
    val items: List<ReceiptLineItem>,
)
