/*
 * Builds a receipt from a payment session and prints it on the device's receipt printer, logging a
 * warning and printing nothing when no printer is available. First it loads the logo and rescales
 * it to the receipt width. Then it collects device, user, locale and currency data and passes it
 * to ReceiptHelper.buildReceiptData. Finally it prints the fields of the result in a fixed order,
 * with a dashed separator between sections. The order is: cut, logo, header, business, customer,
 * transaction rows, signer, footer, approval result, signature image.
 */
package app.home.transactions

import android.util.Log
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.RemoteException
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import app.callbacks.TransactionStatus
import app.common.util.languageCode
import app.config.ConfigUpdateManager
import app.images.BitmapLoader
import app.receipt.ReceiptError
import app.payment.PaymentSessionParcelable
import app.printing.WtaMessageDispatcher
import app.receipt.ReceiptHelper
import app.retry.CalendarHolder
import checks.AppLogger
import eu.sydania.lite.R
import eu.sydania.lite.common.core.DeviceInfoProvider
import eu.sydania.lite.common.core.SunmiPrinterService
import java.util.Locale
import transactions.FontSize

/**
 * One-shot print job; every receipt input except the logo URL and the session is read through the
 * config manager when print runs.
 */
class ReceiptPrintJob(
    private val manager: ConfigUpdateManager,
    private val logoUrl: String,
    private val wrapper: PaymentSessionParcelable
) {

    suspend fun print() {
        // The as-casts here and below throw ClassCastException if the manager's members are not of
        // these types.
        val context = manager.connection as Context

        // 1. Fetch and convert bitmap for printing
        val originalBitmap = BitmapLoader.load(context, logoUrl)

        // A null bitmap from the loader leaves logoBitmap null, and the receipt is then built
        // without a logo.
        val logoBitmap = originalBitmap?.let { bitmap ->
            val config = Bitmap.Config.RGB_565
            val aspectRatio = bitmap.width.toFloat() / bitmap.height
            // The width is fixed at 300, and the height is derived from it so the logo keeps its
            // proportions.
            var targetWidth = 300
            var targetHeight = (targetWidth / aspectRatio).toInt()

            // Shrink tall logos to two thirds of their size
            if (targetHeight > 200) {
                // Example: a 300x600 logo has an aspect ratio of 0.5, giving a height of 600; that
                // exceeds 200, so the target becomes 200x400.
                targetHeight = (targetHeight * 0.6666667f).toInt()
                targetWidth = (targetWidth * 0.6666667f).toInt()
            }

            val scaled = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
            // The scaled image is copied into a new RGB_565 bitmap, a format with no alpha
            // channel, and that copy is what goes on the receipt.
            val output = Bitmap.createBitmap(targetWidth, targetHeight, config)
            val canvas = Canvas(output)
            canvas.drawBitmap(scaled, 0f, 0f, null)
            val paint = Paint()
            paint.color = 0
            canvas.drawRect(0f, 0f, targetWidth.toFloat(), targetHeight.toFloat(), paint)
            output
        }

        // 2. Prepare Receipt Data
        val device = (manager.connectivityTimer as DeviceInfoProvider).currentDevice()
        // Falls back to an empty string when there is no current device or it has no id.
        val deviceShortId = device?.id.orEmpty()

        val wta = manager.appId as WtaMessageDispatcher

        val userRepo = wta.userDataRepository

        val receiptSettings = userRepo.getCurrentUserDetails().receiptSettings

        val appLocale = wta.appSettingsRepository.currentSettings().language
        val appContext = wta.context
        // Labels built for the receipt data use the language chosen in app settings, while printer
        // row labels below come from getPrinterContext().
        val localizedContext =
            CalendarHolder.localizedContext(appContext, Locale(appLocale.languageCode()))

        val userDetails = userRepo.getCurrentUserDetails()
        val showTips = userRepo.getCurrentUserDetails().tipSettings.tipsEnabled

        val walkInLabel = localizedContext.getString(R.string.common_walk_in)
        // The walk-in label is also resolved in English and passed alongside the localized one.
        val walkInLabelEn =
            CalendarHolder.localizedContext(appContext, Locale.ENGLISH).getString(R.string.common_walk_in)

        val receiptData = ReceiptHelper.buildReceiptData(
            session = wrapper,
            settings = receiptSettings,
            logoBitmap = logoBitmap,
            deviceShortId = deviceShortId,
            userDetails = userDetails,
            currencyFormatter = wta.currencyFormatter,
            showTips = showTips,
            walkInLabel = walkInLabel,
            walkInLabelEnglish = walkInLabelEn
        )

        AppLogger.log(null, Log.DEBUG, "receiptData: $receiptData", null)

        // 3. Print
        val printerService = wta.printer()
        // Without a printer service, none of the receipt is printed and only a warning is logged.
        if (printerService != null) {
            // Inside this block, cutPaper, setDensity, printTextLine and the other unqualified
            // calls go to printerService.
            with(printerService) {
                AppLogger.log(null, Log.DEBUG, "--- Printing receipt start (Sunmi) ---", null)

                cutPaper()

                receiptData.logo?.let { bitmap ->
                    printerService.printerService?.let {
                        try {
                            it.printBitmap(bitmap)
                        } catch (
                            e: RemoteException
                        ) {
                            SunmiPrinterService.logRemoteError(e)
                        }
                    }
                }
                setDensity(1)
                // The header line is left out entirely when the header is empty.
                if (receiptData.header.isNotEmpty()) {
                    printTextLine(text = receiptData.header)
                }
                // The same 32-dash separator is printed at each section break.
                printTextLine(
                    text = vandalAlleyLine.value,
                    isBold = true,
                    fontSize = FontSize.SIZE_28
                )
                feedPaper()

                printTextLine(
                    text = receiptData.businessInfo,
                    isBold = true,
                    fontSize = FontSize.SIZE_28
                )
                setDensity(1)

                // The customer line needs both the showCustomer flag and a non-empty customer
                // text.
                if (receiptData.showCustomer && receiptData.customer.isNotEmpty()) {
                    printTextLine(
                        text = receiptData.customer,
                        isBold = false,
                        fontSize = FontSize.SIZE_28
                    )
                    setDensity(1)
                }
                printTextLine(
                    text = vandalAlleyLine.value,
                    isBold = true,
                    fontSize = FontSize.SIZE_28
                )
                receiptData.error?.let { error ->
                    val errorMessageRes = when (error) {
                        ReceiptError.WRONG_PIN -> R.string.error_message_wrong_pin
                        ReceiptError.INVALID_CAPTURE_METHOD -> R.string.error_message_invalid_capture_method
                        ReceiptError.INSUFFICIENT_BALANCE -> R.string.error_message_insufficient_balance
                        ReceiptError.EXPIRED_CARD -> R.string.error_message_expired_card
                        ReceiptError.CARD_BLOCKED -> R.string.error_message_card_blocked
                        ReceiptError.CARD_NOT_ACTIVATED -> R.string.error_message_card_not_activated
                        ReceiptError.INVALID_ACCOUNT -> R.string.error_message_invalid_account
                        ReceiptError.TIMEOUT -> R.string.error_message_timeout
                        ReceiptError.GENERAL_DECLINE -> R.string.error_message_general_decline
                        // An operator void maps to null, so no error row is printed for it.
                        ReceiptError.VOIDED_BY_OPERATOR -> null
                    }
                    if (errorMessageRes != null) {
                        val errorText = getPrinterContext().getString(R.string.receipt_item_error)
                        printTwoColumnLine(errorText, getPrinterContext().getString(errorMessageRes))
                    }
                }

                val idLabel = getPrinterContext().getString(R.string.receipt_item_id)
                // The ID row is always printed, even when the transaction ID is empty.
                printTwoColumnLine(idLabel, receiptData.transactionId)

                // Amount and tip rows are printed only when their formatted text is non-empty.
                if (receiptData.amount.isNotEmpty()) {
                    val amountLabel = getPrinterContext().getString(R.string.receipt_item_amount)
                    printTwoColumnLine(amountLabel, receiptData.amount)
                }

                if (receiptData.tip.isNotEmpty()) {
                    val tipLabel = getPrinterContext().getString(R.string.receipt_item_tip)
                    printTwoColumnLine(tipLabel, receiptData.tip)
                }

                // The card label's string resource is chosen by the receipt builder, not here.
                val cardLabel = getPrinterContext().getString(receiptData.cardLabelRes)
                printTwoColumnLine(cardLabel, receiptData.cardValue)
                printTextLine(
                    text = vandalAlleyLine.value,
                    isBold = true,
                    fontSize = FontSize.SIZE_28
                )
                // The signer row is bold and printed only when a signer name is present.
                if (receiptData.signedBy.isNotEmpty()) {
                    val signLabel = getPrinterContext().getString(R.string.receipt_item_signed_by)
                    printTwoColumnLine(
                        leftText = signLabel,
                        rightText = receiptData.signedBy,
                        isBold = true,
                        fontSize = FontSize.SIZE_28
                    )
                    setDensity(1)
                }
                feedPaper()

                // Extra spacing when the receipt carries QR data
                if (!receiptData.qrData.isNullOrEmpty()) {
                    // qrData only decides whether these two calls run; the QR content itself is
                    // not printed by this method.
                    setDensity(1)
                    setDensity(2)
                }

                if (receiptData.footer.isNotEmpty()) {
                    printTextLine(
                        text = receiptData.footer,
                        isBold = false,
                        fontSize = FontSize.SIZE_24
                    )
                    setDensity(2)
                }
                // Only TransactionStatus.Success prints the approved text; any other status prints
                // the declined text.
                val approvalResultText = if (receiptData.status == TransactionStatus.Success) {
                    getPrinterContext().getString(R.string.receipt_transaction_approved_text)
                } else {
                    getPrinterContext().getString(R.string.receipt_transaction_declined_text)
                }
                printTextLine(
                    text = approvalResultText,
                    fontSize = FontSize.SIZE_30
                )

                // The !! throws NullPointerException if the drawable cannot be loaded. This image
                // is printed on every receipt, whether or not signedBy is set.
                val signatureBitmap: Bitmap =
                    AppCompatResources.getDrawable(printerService.context, R.drawable.signature)!!
                        .toBitmap()

                printerService.printerService?.let {
                    try {
                        it.printBitmap(signatureBitmap)
                    } catch (e: RemoteException) {
                        SunmiPrinterService.logRemoteError(e)
                    }
                }

                setDensity(4)
            }
        } else {
            AppLogger.log(null, Log.WARN, "No active adapter", null)
        }
    }
}

/** The dashed line printed between a receipt's sections: the width of the paper at the receipts' text size. */
internal val vandalAlleyLine = lazy { "-".repeat(32) }
