/*
 * Hosts the shift-info screen. The fragment reads its ShiftInfoKey destination, builds its view
 * model from that key's shift info, and renders each state the base class delivers. render shows
 * loading, picks the label for the secondary button and binds the shift info. It also consumes
 * one-shot events, which either open the email input dialog or show the sent confirmation. The two
 * buttons get click listeners built with indexes 0 and 1.
 */
package shiftinfo

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.action.ShiftInfoAction
import delegates.viewBinding
import app.base.MviFragment
import shiftinfo.contract.ShiftInfoState
import ui.showLoading

@Suppress("UNCHECKED_CAST")
class ShiftInfoFragment: MviFragment<ShiftInfoAction, ShiftInfoState>(2131558472) {
    /**
     * Supplier index 0 resolves the key on first access. The view-model factory (supplier index 1)
     * reads it, so the key is resolved no later than the first view-model access.
     */
    val destinationKey = lazy(ShiftInfoSupplier(this, 0))

    val viewModelLazy: Lazy<ShiftInfoViewModel>

    init {
        val factoryProducer = ShiftInfoSupplier(this, 1)
        // The owner is the fragment itself. The store and extras lambdas read it only when the
        // view model is first created.
        val owner = lazy(LazyThreadSafetyMode.NONE) { this }
        viewModelLazy = createViewModelLazy(
            ShiftInfoViewModel::class,
            { owner.value.viewModelStore },
            FragmentCreationExtrasLambda(owner),
            factoryProducer as () -> ViewModelProvider.Factory
        )
    }

    val binding by viewBinding(FragmentShiftInfoBindingFunction)

    override fun render(state: ShiftInfoState) {
        showLoading(state.isLoading)
        binding.buttonA.setText(if (state.hasSecondaryAction) 2131952135 else 2131952134)
        binding.shiftInfoView.bindShiftInfo(state.shiftInfo)
        // The event payload becomes the dialog's initial email in ShiftInfoLambdaFactory branch 0.
        // The state is passed along so the retry action is offered only when hasSecondaryAction is
        // set.
        state.emailDialogEvent?.consume(
            ShiftInfoLambdaFactory(0, this, state)
        )
        // Handler index 0 shows the confirmation dialog for the sent address.
        state.emailSentEvent?.consume {
            ShiftInfoEmailHandler(this, 0)(it as String)
        }
    }

    override val viewModel: ShiftInfoViewModel get() {
        return viewModelLazy.value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.button.setOnClickListener(ShiftInfoClickListener(this, 0))

        binding.buttonA.setOnClickListener(ShiftInfoClickListener(this, 1))
    }
}
