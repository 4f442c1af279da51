/*
 * Hosts the tip-choice screen as a Compose view and connects it to its view model and a language
 * menu. The view model lives in the fragment's own store. Its factory comes from
 * ViewModelFactoryProvider id 1, which reads the navigation key that keyLazy resolves through id
 * 0. The menu provider is added against the view lifecycle when the view is created and removed
 * again when the view is destroyed.
 */
package app.norvanix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.compose.content
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.base.MviFragment

class NorvaNixFragment() : MviFragment<NorvaNixEvent, NorvaNixViewState>(0) {
  /**
   * Lazy, so the key is looked up only when the view model factory or other code first reads it.
   */
  val keyLazy: Lazy<Any> = lazy(ViewModelFactoryProvider(this, 0))

  val viewModelLazy: Lazy<NorvaNixViewModel>

  val menuProvider: TipMenuProvider

  init {
    val factoryProducer = ViewModelFactoryProvider(this, 1)
    val ownerProducer: () -> ViewModelStoreOwner = { this }
    val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
    viewModelLazy = createViewModelLazy(
      NorvaNixViewModel::class,
      { owner.value.viewModelStore },
      OwnerExtrasProvider(owner),
      factoryProducer as () -> ViewModelProvider.Factory,
    )
    menuProvider = TipMenuProvider(this, 0)
  }

  /**
   * The first read creates the view model, which first makes the factory resolve keyLazy.
   */
  override val viewModel: NorvaNixViewModel
    get() = viewModelLazy.value

  override fun render(state: NorvaNixViewState) {
    // State changes are not handled by this fragment.
  }

  public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view: ComposeView = content(composableLambdaInstance(2040208498, true, SettingsContinuation(this, 0)) as @Composable () -> Unit)
    val activity: ComponentActivity = requireActivity()
    val lifecycleOwner: LifecycleOwner = viewLifecycleOwner
    // RESUMED state ties the menu to the view lifecycle, so its items show only while the view is
    // resumed.
    activity.addMenuProvider(menuProvider, lifecycleOwner, Lifecycle.State.RESUMED)
    return view
  }

  public override fun onDestroyView() {
    super.onDestroyView()
    requireActivity().removeMenuProvider(menuProvider)
  }
}
