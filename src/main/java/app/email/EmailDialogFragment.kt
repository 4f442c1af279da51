package app.email

import androidx.fragment.app.DialogFragment

/** A dialog that asks for an email address (CaptureFunction kind 3 delivers the entered address, then dismisses it). */
open class EmailDialogFragment : DialogFragment() {
    /** Receives the entered address; set before the dialog is shown. */
    var onEmail: (String) -> Unit = {}

    fun onEmailEntered(email: String) = onEmail(email)
}
