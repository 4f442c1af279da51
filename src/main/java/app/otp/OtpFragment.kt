package app.otp

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import app.base.AppViewModelFactory
import app.base.BaseViewModel
import app.base.MviFragment
import app.databinding.FragmentOtpBinding
import app.report.FieldTextWatcher
import delegates.viewBinding
import eu.sydania.lite.R
import otpevents.OtpInteractionEvent
import otpstate.ClearCodeEvent
import otpstate.OtpState
import otpstate.ResendOtpEvent

/**
 * The one-time-code screen: the six digits sent by email, with "send again". Its view model comes
 * from the app's view-model factory.
 */
class OtpFragment : MviFragment<OtpInteractionEvent, OtpState>(R.layout.fragment_otp) {
    private val binding: FragmentOtpBinding by viewBinding(FragmentOtpBinding::bind)

    @JvmField
    val viewModelLazy: Lazy<OtpViewModel> = createViewModelLazy(
        OtpViewModel::class,
        { viewModelStore },
        factoryProducer = { AppViewModelFactory },
    )

    override val viewModel: BaseViewModel<OtpState> get() = viewModelLazy.value

    private lateinit var codeWatcher: FieldTextWatcher

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        codeWatcher = FieldTextWatcher(this, 4)
        binding.otpCodeEt.addTextChangedListener(codeWatcher)
        binding.otpResend.setOnClickListener { viewModelLazy.value.onEvent(ResendOtpEvent) }
    }

    override fun render(state: OtpState) {
        binding.otpEmail.text = state.email
        if (binding.otpCodeEt.text?.toString() != state.code) {
            binding.otpCodeEt.removeTextChangedListener(codeWatcher)
            binding.otpCodeEt.setText(state.code)
            binding.otpCodeEt.addTextChangedListener(codeWatcher)
        }
        binding.otpCodeEt.isEnabled = !state.isLoading
        binding.otpResend.isEnabled = !state.isLoading
        binding.otpError.isVisible = state.canClear
        // A rejected code is cleared once the customer starts over.
        if (state.canClear) binding.otpCodeEt.setOnClickListener { viewModelLazy.value.onEvent(ClearCodeEvent) }
    }

    companion object {
        /** Read by FieldTextWatcher; the screen has no delegated properties of its own to list. */
        @JvmField
        val delegatedProps: Array<kotlin.reflect.KProperty<*>> = emptyArray()
    }
}
