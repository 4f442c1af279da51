/*
 * Shows an admin-code Compose screen inside an expandable bottom sheet and passes the caller's
 * result, error, reset and done callbacks into it. Done also closes the sheet, and the sheet
 * closes itself whenever the fragment stops.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.compose.ui.Modifier
import app.ui.discount.AccountTypeViewModel
import app.ui.discount.AccountTypeViewModel.Companion.factory
import eu.sydania.lite.common.core.ExpandableBottomSheetFragment

class ComposeDialogFragment() : ExpandableBottomSheetFragment() {


    /**
     * Scoped to this fragment and built with the view model's own factory.
     */
    val viewModel: AccountTypeViewModel by viewModels { AccountTypeViewModel.factory }

    /**
     * The callbacks default to no-ops and are held only on this instance, so a caller sets them
     * before the sheet is shown. They are not restored after recreation.
     */
    var onResult: (Any?) -> Unit = {}

    var onError: (Any?) -> Unit = {}

    var onReset: () -> Unit = {}
    var onDone: (Any?) -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // A missing arg_admin_code argument becomes an empty string.
        return content {
            AdminCodeScreen(
                viewModel, arguments?.getString("arg_admin_code").orEmpty(), Modifier,
                onResult,
                onError,
                onReset,
                { onDone(it); dismiss() }
            )
        }
    }

    override fun onStop() {
        // Uses the state-loss variant before super.onStop, because state may already be saved by
        // now and a plain dismiss would then throw.
        dismissAllowingStateLoss()
        super.onStop()
    }

    companion object
}
