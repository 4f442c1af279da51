/*
 * Hosts the Compose screen EasyLoginScreen and backs it with an EasyLoginViewModel. The view model
 * is created lazily through createViewModelLazy, using a factory from FactoryProvider(0) and a
 * store owner that is itself resolved lazily from this fragment.
 */
package app.ui.lambdas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.compose.content
import app.base.MviFragment
import app.base.BaseViewModel
import app.base.ViewState
import androidx.lifecycle.ViewModelProvider

class EasyLoginFragment : MviFragment<ViewState, ErrorState>(0) {
    internal val viewModelLazy: Lazy<EasyLoginViewModel>

    init {
        // The unchecked cast relies on FactoryProvider(0) being a function that returns a
        // ViewModelProvider.Factory.
        val factoryProducer = FactoryProvider(0) as () -> ViewModelProvider.Factory
        val ownerProducer = fragmentProvider(this)
        // LazyThreadSafetyMode.NONE is unsynchronised, so two threads reading this at once could
        // each resolve the owner.
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE, viewModelStoreOwnerProvider(ownerProducer))
        viewModelLazy = createViewModelLazy(
            EasyLoginViewModel::class,
            viewModelStoreProvider(ownerLazy),
            ViewModelExtrasLambda(ownerLazy),
            factoryProducer
        )
    }

    /**
     * Hands the base class the same instance the screen uses; the first read creates it.
     */
    override val viewModel: BaseViewModel<ErrorState> get() = viewModelLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return content { EasyLoginScreen(viewModelLazy.value) }
    }

    override fun render(state: ErrorState) {
    }
}
