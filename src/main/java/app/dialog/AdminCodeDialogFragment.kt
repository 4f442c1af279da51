package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import eu.sydania.lite.R

/**
 * Shows the web-to-app payment code (argument "arg_code") for the user to confirm: [onConfirm] runs on the confirm
 * button, [onCancel] on the cancel button; both close the dialog. The callbacks are set before it is shown.
 */
class AdminCodeDialogFragment : DialogFragment() {
    var onConfirm: () -> Any? = {}
    var onCancel: () -> Any? = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.wta_code_title)
            .setMessage(arguments?.getString("arg_code").orEmpty())
            .setPositiveButton(R.string.wta_code_confirm) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.close) { _, _ -> onCancel() }
            .create()
}
