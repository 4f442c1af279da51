package app.qrdialog

import android.graphics.Bitmap
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.payment.AppLanguage
import eu.sydania.lite.R

/** What the receipt QR dialog shows: the code once loaded, a spinner while loading, or an error. */
data class QrCodeScreenState(
    val language: AppLanguage,
    val qrCode: Bitmap? = null,
    val isLoading: Boolean = true,
    val showCaption: Boolean = false,
    val error: QrCodeError? = null,
)

/** A failed load: its message in a dialog whose button closes the QR dialog. */
class QrCodeError(val message: String) {
    @Composable
    fun show(onDismiss: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) } },
            text = { Text(message) },
        )
    }
}
