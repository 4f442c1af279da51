package app.qrdialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.ViewModel
import app.callbacks.AnalyticsLogger
import app.realtime.OrderSubmitter
import app.settings.AppSettingsRepository
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import eu.sydania.lite.R
import eu.sydania.lite.common.data.domain.PaymentProcessor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The receipt QR dialog: asks the transactions API for the receipt link of a transaction (in the receipt
 * [version] the dialog was opened with) and shows it as a QR code that the customer scans.
 */
class QrCodeViewModel(
    private val version: String?,
    private val orderSubmitter: OrderSubmitter,
    appSettingsStore: AppSettingsRepository,
    private val analytics: AnalyticsLogger,
) : ViewModel() {

    private val mutableState = MutableStateFlow(QrCodeScreenState(language = appSettingsStore.settingsState.value.language))
    val state: StateFlow<QrCodeScreenState> = mutableState.asStateFlow()

    /** Loads the receipt link of [id] and draws it; a failed request shows the general error instead. */
    suspend fun loadQrCode(context: Context, processor: PaymentProcessor?, id: String) {
        mutableState.update { it.copy(isLoading = true, error = null) }
        try {
            val url = orderSubmitter.getReceiptUrl(receiptId = id, version = version ?: "v2").url
            val size = context.resources.displayMetrics.widthPixels / 2
            mutableState.update { it.copy(qrCode = qrBitmap(url, size), isLoading = false, showCaption = true) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            mutableState.update { it.copy(isLoading = false, error = QrCodeError(context.getString(R.string.error_general))) }
        }
    }
}

/** [text] as a square black-on-white QR code of [size] pixels (zxing's encoder). */
fun qrBitmap(text: String, size: Int): Bitmap {
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 1))
    val pixels = IntArray(matrix.width * matrix.height) { i ->
        if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
    }
    return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
}
