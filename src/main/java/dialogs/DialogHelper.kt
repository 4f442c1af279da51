package dialogs

import android.app.Activity
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** The app's two-button alert dialogs. */
object DialogHelper {
    /**
     * Shows [title] and [message] with the buttons [positive] and [negative]; a button closes the dialog and then
     * runs its action. [cancelable]: whether back or a tap outside closes it without an answer.
     */
    @Suppress("UNUSED_PARAMETER")
    fun showAlertDialog(
        activity: Activity,
        title: String,
        message: String,
        @StringRes positive: Int,
        onPositive: () -> Any?,
        @StringRes negative: Int,
        onNegative: () -> Any?,
        cancelable: Boolean,
        showPositive: Boolean,
        showNegative: Boolean,
    ): AlertDialog {
        val builder = MaterialAlertDialogBuilder(activity).setTitle(title).setMessage(message).setCancelable(cancelable)
        if (showPositive) builder.setPositiveButton(positive) { _, _ -> onPositive() }
        if (showNegative) builder.setNegativeButton(negative) { _, _ -> onNegative() }
        return builder.show()
    }
}
