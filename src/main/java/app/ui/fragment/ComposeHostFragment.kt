/*
 * Shows a simple one-button dialog in a bottom sheet and runs an optional callback when the button
 * is pressed. Its title, message and button text come from the fragment arguments, either as
 * strings or as string resource ids. getSafeString turns ids that can't be resolved into a
 * fallback instead of crashing.
 */
package app.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import checks.log
import app.ui.discount.AccountTypeViewModel
import app.ui.discount.SimpleDialogScreen
import app.home.transactions.SydaniaTheme
import eu.sydania.lite.common.core.ExpandableBottomSheetFragment

internal class ComposeHostFragment : ExpandableBottomSheetFragment() {

    var viewModelProducer: (() -> ViewModelStoreOwner)? = null
    var extrasProducer: (() -> CreationExtras)? = null
    /** Runs when the dialog's button is pressed (after the dialog closes). */
    var onCtaClick: (() -> Any?)? = null
    private val viewModel: AccountTypeViewModel by viewModels(factoryProducer = { AccountTypeViewModel.factory })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        // The texts are string resources in the arguments (Dialogs.show) or texts (showAlertDialog); a missing message shows none.
        val args = requireArguments()
        val context = requireContext()
        SydaniaTheme(false) {
            // A missing title or button id reads as 0 from getInt, and getString(0) throws, so
            // getSafeString logs the error and returns the empty fallback. The message maps 0 to
            // null first, which skips the lookup entirely.
            SimpleDialogScreen(
                titleText = args.getString(TITLE) ?: context.getSafeString(args.getInt(TITLE), ""),
                messageText = args.getString(MESSAGE) ?: context.getSafeString(args.getInt(MESSAGE).takeIf { it != 0 }, ""),
                ctaText = context.getSafeString(args.getInt(CTA), ""),
                secondaryButtonText = "",
                onCtaClick = {
                    dismiss()
                    onCtaClick?.invoke()
                },
                onSecondaryClick = {},
            )
        }
    }

    companion object {
        const val TITLE = "title"
        const val MESSAGE = "message"
        const val CTA = "cta"

        /**
         * Returns the fallback for a null id, for a resource that resolves to an empty string, or
         * for any lookup exception, which is also logged.
         */
        fun Context.getSafeString(@StringRes id: Int?, debugString: String): String {
            return if (id == null) {
                debugString
            } else try {
                getString(id).ifEmpty { null } ?: debugString
            } catch (e: Exception) {
                log("getSafeString: e: ", e.message, 5, null, null)
                debugString
            }
        }
    }
}
