package app.util2

import android.app.Activity
import android.content.Context
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.callbacks.TransactionStatus
import app.model.TransactionType2
import app.payment.ExternalTransactionResult
import app.payment.PaymentSessionParcelable
import app.payment.TransactionKind
import app.payment.TipRecord
import eu.sydania.lite.R
import eu.sydania.lite.common.core.isValidEmail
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

    /**
     * Asks for an e-mail address (the shift info and summary screens): the field starts with [initialEmail], Send hands
     * the trimmed text to [onEmail] (enabled while it is a valid address, as the app's other e-mail fields do), and a
     * second button runs [onSecondaryAction] when there is one (the print action).
     */
    fun showEmailInputDialog(
        fragment: Fragment,
        initialEmail: String,
        onEmail: (String) -> Unit,
        onSecondaryAction: (() -> Any?)?,
    ): AlertDialog {
        val context = fragment.requireContext()
        val field = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            setText(initialEmail)
        }
        val builder = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.email_dialog_title)
            .setView(field)
            .setPositiveButton(R.string.email_dialog_send) { _, _ -> onEmail(field.text.toString().trim()) }
        if (onSecondaryAction != null) builder.setNeutralButton(R.string.email_dialog_print) { _, _ -> onSecondaryAction() }
        return builder.show().also { dialog ->
            val send = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            send.isEnabled = initialEmail.trim().isValidEmail()
            field.doAfterTextChanged { send.isEnabled = it.toString().trim().isValidEmail() }
        }
    }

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

    /** Whether the payment's transaction went through (the result screen's auto-close and review mode ask it). */
    fun isAuthorization(payment: PaymentSessionParcelable): Boolean = when (payment) {
        is ExternalTransactionResult -> payment.transaction.status == TransactionStatus.Success
        is TipRecord -> !payment.transaction.isFailed
        else -> false
    }

    /** The kind of the payment's transaction (a card payment is a charge). */
    fun getTransactionType(payment: PaymentSessionParcelable): TransactionType2? = when (payment) {
        is ExternalTransactionResult -> when (payment.transaction.trxType) {
            TransactionKind.Payment -> TransactionType2.Charge
            TransactionKind.Void -> TransactionType2.Void
            TransactionKind.Refund -> TransactionType2.Refund
        }
        is TipRecord -> payment.transaction.transactionType
        else -> null
    }
}
