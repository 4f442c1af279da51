/*
 * Hosts the processor selection screen as a Compose view inside an MVI fragment, with
 * SelectProcessorViewModel scoped to this fragment. The view model is created lazily through
 * ViewModelFactory, using the fragment's own store and extras. onStateChanged does nothing because
 * the Compose screen collects and renders the view model state itself.
 */
package app.selectprocessor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.compose.content
import androidx.lifecycle.ViewModelStoreOwner
import app.base.AppViewModelFactory
import app.base.MviFragment
import app.base.BaseViewModel

internal class SelectProcessorFragment :
  MviFragment<SelectProcessorAction, SelectProcessorState>() {

  /**
   * The owner is the fragment itself, and LazyThreadSafetyMode.NONE does no locking, so this is
   * read from one thread only.
   */
  private val viewModelStoreOwnerLazy: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }

  override val viewModel: SelectProcessorViewModel by createViewModelLazy(
    viewModelClass = SelectProcessorViewModel::class,
    storeProducer = { viewModelStoreOwnerLazy.value.viewModelStore },
    extrasProducer = ViewModelOwnerExtrasProvider(viewModelStoreOwnerLazy),
    factoryProducer = { AppViewModelFactory }
  )

  override fun render(state: SelectProcessorState) {
  }


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return content {
      SelectProcessorScreen(viewModel)
    }
  }
}
