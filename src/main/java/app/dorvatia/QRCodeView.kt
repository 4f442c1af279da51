package app.dorvatia

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Draws [payload] as a QR code (zxing's encoder) centred in the view, with the payload as a caption below it when
 * the text size is above zero. The logo fields keep a free square of that share of the code in its middle, as a
 * code with a logo over it has (no logo image is drawn).
 */
class QRCodeView(context: Context) : View(context) {

    data class Config(
        val textColor: Color,
        val backgroundColor: Color,
        val codeColor: Color,
        val logoRadiusDp: Float,
        val logoPaddingPercent: Float,
        val logoSizePercent: Float,
        val textSizeSp: Float,
    )

    private var payload: String = ""
    private var config: Config? = null
    private var matrix: BitMatrix? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun configure(payload: String, config: Config) {
        if (payload != this.payload || matrix == null) {
            this.payload = payload
            // High error correction, so the code still reads with its middle left free for a logo.
            matrix = if (payload.isEmpty()) null else QRCodeWriter().encode(
                payload, BarcodeFormat.QR_CODE, 0, 0,
                mapOf(EncodeHintType.MARGIN to 0, EncodeHintType.ERROR_CORRECTION to "H")
            )
        }
        this.config = config
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val config = config ?: return
        paint.color = config.backgroundColor.toArgb()
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        val textPx = config.textSizeSp * resources.displayMetrics.scaledDensity
        val codeArea = minOf(width.toFloat(), height - if (textPx > 0f) textPx * 1.5f else 0f)
        val matrix = matrix ?: return
        if (codeArea <= 0f) return
        val cell = codeArea / matrix.width
        val left = (width - codeArea) / 2f
        val top = if (textPx > 0f) 0f else (height - codeArea) / 2f
        val logoCells = (matrix.width * (config.logoSizePercent + config.logoPaddingPercent)).toInt()
        val logoFrom = (matrix.width - logoCells) / 2
        paint.color = config.codeColor.toArgb()
        for (y in 0 until matrix.height) {
            for (x in 0 until matrix.width) {
                val inLogo = logoCells > 0 && x in logoFrom until logoFrom + logoCells && y in logoFrom until logoFrom + logoCells
                if (matrix[x, y] && !inLogo) {
                    canvas.drawRect(left + x * cell, top + y * cell, left + (x + 1) * cell, top + (y + 1) * cell, paint)
                }
            }
        }
        if (textPx > 0f) {
            paint.color = config.textColor.toArgb()
            paint.textSize = textPx
            paint.textAlign = Paint.Align.CENTER
            canvas.drawText(payload, width / 2f, top + codeArea + textPx * 1.2f, paint)
        }
    }
}
