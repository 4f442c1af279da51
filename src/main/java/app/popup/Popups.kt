package app.popup

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.ui.ComposeDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A dialog with a title, a text and one or two buttons named by string resources; each callback runs when its
 * button is pressed (pressing a button always closes the dialog).
 */
fun Context.showTextDialog(
    title: String,
    text: String,
    positiveButtonNameRes: Int,
    callbackPositive: (() -> Any?)? = null,
    negativeButtonNameRes: Int? = null,
    callbackNegative: (() -> Any?)? = null,
): AlertDialog {
    val builder = MaterialAlertDialogBuilder(this)
        .setTitle(title)
        .setMessage(text)
        .setPositiveButton(positiveButtonNameRes) { _, _ -> callbackPositive?.invoke() }
    if (negativeButtonNameRes != null) builder.setNegativeButton(negativeButtonNameRes) { _, _ -> callbackNegative?.invoke() }
    return builder.show()
}

/**
 * The admin-code sheet ([ComposeDialogFragment]) for a payment that needs the admin's approval: a typed code equal to
 * [adminCode] goes to [onPaymentAuthSucceed], any other to [onPaymentAuthFail]; the sheet's "password" link runs
 * [onCancel] (the payment then asks for the password), and [onRetry] gets the sheet's close. With
 * [shouldCancelPayment] false the sheet only authorises: cancelling the payment is left to the callbacks.
 */
fun showAdminCodeDialog(
    context: Context,
    adminCode: String,
    shouldCancelPayment: Boolean,
    onPaymentAuthSucceed: (Any?) -> Unit,
    onPaymentAuthFail: (Any?) -> Unit,
    onCancel: () -> Any,
    onRetry: (Any?) -> Unit,
) {
    val activity = context as FragmentActivity
    val sheet = ComposeDialogFragment()
    sheet.arguments = Bundle().apply { putString("arg_admin_code", adminCode) }
    sheet.onResult = onPaymentAuthSucceed
    sheet.onError = onPaymentAuthFail
    sheet.onReset = { onCancel() }
    sheet.onDone = onRetry
    // A sheet shown after the activity saved its state would throw; it is then dropped.
    if (!activity.supportFragmentManager.isStateSaved) sheet.show(activity.supportFragmentManager, "admin_code")
}
