/*
 * Hosts the tag-selection step of a sale. The destination key is read lazily, and its Payment
 * seeds the view model through the view model's factory. onViewCreated wires the buttons and the
 * list adapter so that every user action becomes an onAction call. render then writes each view
 * state back into the same views.
 */
package selecttags

import eu.sydania.lite.R
import app.receipt.ErrorType
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import delegates.viewBinding
import databinding.FragmentSelectTransactionTagsBinding
import app.base.BaseViewModel
import app.base.MviFragment
import app.tags.ChangeTagSelection
import tagselection.ContinueClick
import app.tags.SelectTransactionTagsViewState
import tagselection.SkipClick
import tagsui.SelectTransactionTagsAdapter
import app.navigation.getKey

internal class SelectTransactionTagsFragment :
    MviFragment<ErrorType, SelectTransactionTagsViewState>(R.layout.fragment_select_transaction_tags) {

    /**
     * Resolved on first access, which happens when the view model is first created.
     */
    private val key: SelectTransactionTagsKey by lazy { getKey() }

    override val viewModel: SelectTransactionTagsViewModel by viewModels {
        SelectTransactionTagsViewModel.factory(key.saleData)
    }

    val binding: FragmentSelectTransactionTagsBinding
            by viewBinding (SelectTransactionTagsBinder.BINDER)

    /**
     * Relies on onViewCreated having set the adapter; otherwise the cast to
     * SelectTransactionTagsAdapter fails.
     */
    public override fun render(viewState: SelectTransactionTagsViewState) {
        binding.selectTransactionTagsSkip.isVisible = viewState.showSkipButton
        binding.ctaButton.isEnabled = viewState.ctaEnabled
        (binding.tagsRecycler.adapter as SelectTransactionTagsAdapter).submitList(viewState.tagItems)
    }

    /**
     * Returns the same view model instance that the fragment uses.
     */
    fun provideViewModel(): BaseViewModel<SelectTransactionTagsViewState> = viewModel
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ctaButton.setOnClickListener { viewModel.onAction(ContinueClick) }
        binding.selectTransactionTagsSkip.setOnClickListener { viewModel.onAction(SkipClick) }
        binding.tagsRecycler.layoutManager = LinearLayoutManager(requireContext())
        // Each pick in the list becomes a ChangeTagSelection action for the tapped tag and its
        // chosen option.
        binding.tagsRecycler.adapter = SelectTransactionTagsAdapter { tag, selectedOption ->
            viewModel.onAction(ChangeTagSelection(tag, selectedOption))
        }
    }
}
