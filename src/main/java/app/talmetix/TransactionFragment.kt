/*
 * Hosts the debug transaction screen as Compose content in a fragment, and exposes the concrete
 * transaction view model through the base view model property that the MVI base class uses.
 */
package app.talmetix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import app.transactionresult.TransactionBaseViewModel
import app.transactionresult.TransactionViewState
import app.base.MviFragment

class TransactionFragment : MviFragment<TransactionBaseViewModel, TransactionViewState>() {

    /**
     * The view model is built by the class's factory and scoped to this fragment.
     */
    private val transactionViewModel: TransactionViewModel by viewModels { TransactionViewModel.factory(this) }
    override val viewModel: TransactionBaseViewModel get() = transactionViewModel

    internal val composeContent by lazy {
        // Computed once, on first access.
        movedContentToLazyInitializer()
    }

    override fun render(state: TransactionViewState) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        content { DebugScreen(viewModel = transactionViewModel) }
}
