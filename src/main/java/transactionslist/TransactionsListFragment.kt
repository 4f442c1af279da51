/*
 * Shows the paged transactions list and forwards user input to TransactionsListViewModel as
 * actions. The view model is built lazily through createViewModelLazy. Its store and creation
 * extras come from one shared ownerProvider, and its factory comes from ModuleInitializers(6).
 * onViewCreated wires the refresh gesture, the report button and a TransactionListAdapter whose
 * page callback sends LoadNextPage. render then maps each TransactionsListState onto the error
 * panel, the adapter's list and the refresh spinner.
 */
package transactionslist

import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.MviFragment
import app.coordinator.BackstackAccess
import databinding.FragmentTransactionsListBinding
import delegates.viewBinding
import app.realtime.ModuleInitializers
import eu.sydania.lite.R
import eu.sydania.lite.common.core.CurrencyFormatter
import listmodel.LoadNextPage
import listmodel.RefreshClicked
import listmodel.RetryClicked
import listmodel.TransactionClicked
import listmodel.TransactionsListState
import app.model.LoadingState
import app.transactionresult.FragmentOwnerProvider
import app.transactionresult.OwnerStoreProvider
import app.transactionresult.ViewModelStoreProvider
import app.compose.TransactionListAdapter
import app.deferred.CaptureFunction

class TransactionsListFragment : MviFragment<BackstackAccess, TransactionsListState>(R.layout.fragment_transactions_list) {

    private val binding: FragmentTransactionsListBinding by viewBinding(TransactionsListBindingFunction.bindFunction)

    private val currencyFormatter: CurrencyFormatter by lazy { CurrencyFormatter(requireContext()) }

    private val createReport: FragmentOwnerProvider = FragmentOwnerProvider(this, 2)
    
    /**
     * LazyThreadSafetyMode.NONE resolves the owner without locking, so it must not be read
     * concurrently from several threads.
     */
    private val ownerProvider: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE, OwnerStoreProvider(createReport, 2))
    
    
    /**
     * Store and extras both resolve through the same ownerProvider, so the view model lives in
     * that owner's store. Its extras fall back to CreationExtras.Empty when the owner supplies
     * none.
     */
    override val viewModel: TransactionsListViewModel by createViewModelLazy(
            viewModelClass = TransactionsListViewModel::class,
            storeProducer = ViewModelStoreProvider(ownerProvider, 2),
            extrasProducer = ViewModelOwnerCreationExtras(ownerProvider),
            factoryProducer = { ModuleInitializers(6)() as ViewModelProvider.Factory },
    )

    


    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        binding.swipeRefresh.setOnRefreshListener { viewModel.onAction(RefreshClicked) }
        binding.reportButton.setOnClickListener { viewModel.onAction(RetryClicked) }
        
        binding.transactionsList.layoutManager = LinearLayoutManager(requireContext())
        
        // The lambda lets the adapter request more rows. The view model drops LoadNextPage while a
        // load is running or when no page token is left, so repeated calls are harmless.
        binding.transactionsList.adapter = TransactionListAdapter(requireContext(), currencyFormatter, { viewModel.onAction(LoadNextPage) }, CaptureFunction(this, 20))  
    }

    override fun render(state: TransactionsListState) {
        binding.transactionsListError.isVisible = state.showError

        // The cast relies on onViewCreated having installed a TransactionListAdapter, so render
        // must only run after the view exists.
        val adapter = binding.transactionsList.adapter as TransactionListAdapter
        
        adapter.submitList(state.items)
        
        // The spinner stays on for every loading state except None, including FirstPage, which is
        // the view model's initial state.
        binding.swipeRefresh.isRefreshing = state.loading != LoadingState.None
    }

}
