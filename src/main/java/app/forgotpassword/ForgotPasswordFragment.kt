package app.forgotpassword

import actions.ActionReceiver
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import app.base.AppViewModelFactory
import app.base.BaseViewModel
import app.base.MviFragment
import app.databinding.FragmentForgotPasswordBinding
import app.report.FieldTextWatcher
import app.report.ImeDoneListener
import delegates.viewBinding
import eu.sydania.lite.R
import forgotpassword.ForgotPasswordCtaClicked
import forgotpassword.ForgotPasswordViewState
import ui.showLoading

/** The forgot-password screen: the account's e-mail address and a button that sends the reset code. */
class ForgotPasswordFragment : MviFragment<ActionReceiver, ForgotPasswordViewState>(R.layout.fragment_forgot_password) {
    private val binding: FragmentForgotPasswordBinding by viewBinding(FragmentForgotPasswordBinding::bind)

    @JvmField
    val viewModelLazy: Lazy<ForgotPasswordViewModel> = createViewModelLazy(
        ForgotPasswordViewModel::class,
        { viewModelStore },
        factoryProducer = { AppViewModelFactory },
    )

    override val viewModel: BaseViewModel<ForgotPasswordViewState> get() = viewModelLazy.value

    private lateinit var emailWatcher: FieldTextWatcher

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emailWatcher = FieldTextWatcher(this, 2)
        binding.forgotPasswordEmailEt.addTextChangedListener(emailWatcher)
        binding.forgotPasswordEmailEt.setOnEditorActionListener(ImeDoneListener(this, 1))
        binding.forgotPasswordCta.setOnClickListener { viewModelLazy.value.dispatch(ForgotPasswordCtaClicked) }
    }

    override fun render(state: ForgotPasswordViewState) {
        if (binding.forgotPasswordEmailEt.text?.toString() != state.email) {
            binding.forgotPasswordEmailEt.removeTextChangedListener(emailWatcher)
            binding.forgotPasswordEmailEt.setText(state.email)
            binding.forgotPasswordEmailEt.addTextChangedListener(emailWatcher)
        }
        binding.forgotPasswordCta.isEnabled = state.ctaEnabled && !state.loading
        binding.forgotPasswordNotFound.isVisible = state.showNotFoundMessage
        showLoading(state.loading)
    }

    companion object {
        /** Read by FieldTextWatcher; the screen has no delegated properties of its own to list. */
        @JvmField
        val propertyRefs: Array<kotlin.reflect.KProperty<*>> = emptyArray()
    }
}
