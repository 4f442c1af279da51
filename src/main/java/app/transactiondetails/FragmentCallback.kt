/*
 * Handles string-carrying callbacks for the transaction details fragment. Index 0 or 1 shows a
 * snackbar with the copied text plus a success alert. Index 2 opens the admin code dialog. Index 3
 * and any other value report a verified admin code to the view model.
 */
package app.transactiondetails

import androidx.appcompat.app.AppCompatActivity
import app.events.AdminCodeVerified
import app.extensions.showSnackBar
import app.util2.AppUtils
import eu.sydania.lite.R
import eu.sydania.lite.common.core.MessageType

/** Callbacks of [TransactionDetailsFragment] that take a String, selected by [index]. */
class FragmentCallback(private val fragment: TransactionDetailsFragment, private val index: Int) : Function1<String, Any> {

    override fun invoke(message: String): Any {
        // Index 2 passes FragmentCallback(fragment, 3) as the dialog's string callback, so a
        // completed dialog falls into the else branch and sends AdminCodeVerified.
        // FragmentLambda(fragment, 1) is the dismiss path and sends AdminCodeDismissed.
        when (index) {
            0 -> {
                showSnackBar(fragment.requireContext(),fragment.getString(R.string.copied_trans_id),message)
                fragment.alertController.show(R.string.transaction_id_copied, MessageType.Success)
            }
            1 -> {
                showSnackBar(fragment.requireContext(),fragment.getString(R.string.copied_account_name),message)
                fragment.alertController.show(R.string.account_name_copied, MessageType.Success)
            }
            2 -> AppUtils.showAdminCodeDialog(
                    fragment.requireActivity() as AppCompatActivity,
                    message, FragmentCallback(fragment, 3), FragmentLambda(fragment, 1)
                )
            else -> fragment.viewModel.onEvent(AdminCodeVerified)
        }
        // The Function1<String, Any> signature needs a value, so every branch ends by returning
        // Unit.
        return Unit
    }

}
