package app.util2

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Locale

/** Shared dialog and formatting helpers. */
object AppUtils {

    /** Shows a one-button dialog with texts from resources; [onClick] runs when the button is pressed. */
    fun showSimpleDialogWithDefaults(
        activity: Activity,
        title: Int,
        message: Int,
        buttonText: Int,
        onClick: (() -> Any?)? = null,
    ): AlertDialog = MaterialAlertDialogBuilder(activity)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(buttonText) { _, _ -> onClick?.invoke() }
        .show()

    /** Shows a one-button dialog with the given texts. */
    fun showTextDialog(activity: Context, title: String, message: String?, buttonText: Int): AlertDialog =
        MaterialAlertDialogBuilder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buttonText, null)
            .show()

    /** A byte count for people: 512 gives "512 B", 1536 gives "1.5 KB", 5242880 gives "5.0 MB". */
    fun formatSize(bytes: Long): String {
        if (bytes < 1024) return "$bytes B"
        var value = bytes.toDouble()
        var unit = 0
        val units = arrayOf("KB", "MB", "GB", "TB")
        do {
            value /= 1024
            unit++
        } while (value >= 1024 && unit < units.size)
        return String.format(Locale.US, "%.1f %s", value, units[unit - 1])
    }
}
