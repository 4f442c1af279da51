/*
 * Shows a downloaded PDF. The view model is built lazily from the screen key's type. Each state it
 * emits drives the loading indicator, the call-to-action button and the PDF view, and the button
 * closes the activity.
 */
package pdfviewer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import ui.showLoading
import delegates.viewBinding
import eu.sydania.lite.R
import eu.sydania.lite.databinding.FragmentPdfBinding
import app.base.MviFragment
import app.base.BaseViewModel
import app.base.ViewState
import pdfstate.PdfCta
import pdfstate.PdfEvent
import pdfstate.PdfViewState
import java.io.File

class PdfFragment : MviFragment<PdfEvent, PdfViewState>(R.layout.fragment_pdf) {

    private val bindingDelegate = viewBinding(PdfBindingFunction.bindFunction)
    private val binding: FragmentPdfBinding by bindingDelegate

    /**
     * Only the factory producer (kind 1) reads this, and it pulls the key through kind 0. So the
     * key is resolved no earlier than the view model's first access.
     */
    internal val keyLazy = lazy(PdfFragmentLambda(this, 0))

    /**
     * The owner, store, extras and factory are read only on the first viewModel access. The
     * unchecked cast treats PdfFragmentLambda's Any result as a factory.
     */
    @Suppress("UNCHECKED_CAST")
    private val viewModelLazy: Lazy<PdfViewModel> = lazy(LazyThreadSafetyMode.NONE) { this }.let { owner ->
        createViewModelLazy(
            viewModelClass = PdfViewModel::class,
            storeProducer = { owner.value.viewModelStore },
            extrasProducer = FragmentViewModelExtrasProducer(owner),
            factoryProducer = PdfFragmentLambda(this, 1) as () -> ViewModelProvider.Factory
        )
    }

    override val viewModel: BaseViewModel<PdfViewState> get() {
        return viewModelLazy.value
    }

    override fun render(viewState: PdfViewState) {
        with(viewState) {
            this@PdfFragment.showLoading(this@with.isLoading)
            // The button shows only for the GoToDpa call to action, which only the terms screen
            // gets; any other value hides the button and frees its space.
            binding.pdfCta.visibility =
                if (cta == PdfCta.GoToDpa) View.VISIBLE else View.GONE
            // The path is null while loading, and every render that has a path loads the file into
            // the viewer again.
            filePath?.let {
                binding.pdfView.fromFile(File(it)).show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pdfCta.setOnClickListener { requireActivity().finish() }
    }
}
