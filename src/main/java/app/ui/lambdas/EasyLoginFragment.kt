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

class EasyLoginFragment : MviFragment<ViewState, ErrorState>(0) {
    private val viewModelLazy: Lazy<EasyLoginViewModel>

    init {
        val factoryProducer = FactoryProducerLambda(0)
        val ownerProducer = FragmentOwnerLambda(this, 0)
        // One lazy owner feeds both the store and extras lambdas, so both always use the same
        // owner.
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE, OwnerProducerLambda(ownerProducer, 0))
        // This only builds the Lazy. The view model is looked up or created on the first read of
        // viewModel.
        viewModelLazy = createViewModelLazy(
            EasyLoginViewModel::class,
            ViewModelStoreLambda(ownerLazy, 0),
            ViewModelExtrasLambda(ownerLazy),
            factoryProducer
        )
    }

    /**
     * Each read goes through viewModelLazy, so the same instance is returned after the first read.
     */
    override val viewModel: BaseViewModel get() = viewModelLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return content(composableLambdaInstance(305628706, true, SwitchLambda(this, 0)))
    }

    override fun renderState(state: ErrorState) {
    }
}
