package app.registration

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import app.base.BaseViewModel
import app.base.MviFragment
import app.databinding.FragmentSetPasswordBinding
import app.password.SetPasswordEvent
import app.password.SetPasswordClicked
import app.password.SetPasswordViewState
import app.report.FieldTextWatcher
import app.report.ImeDoneListener
import delegates.viewBinding
import eu.sydania.lite.R

/**
 * The set-password screen: one password field (at least 8 characters) and its button. Its view
 * model comes from the hosting activity's default factory.
 */
class SetPasswordFragment : MviFragment<SetPasswordEvent, SetPasswordViewState>(R.layout.fragment_set_password) {
    private val binding: FragmentSetPasswordBinding by viewBinding(FragmentSetPasswordBinding::bind)

    @JvmField
    val viewModelLazy: Lazy<SetPasswordViewModel> = createViewModelLazy(
        SetPasswordViewModel::class,
        { viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
    )

    override val viewModel: BaseViewModel<SetPasswordViewState> get() = viewModelLazy.value

    private lateinit var passwordWatcher: FieldTextWatcher

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        passwordWatcher = FieldTextWatcher(this, 5)
        binding.setPasswordEt.addTextChangedListener(passwordWatcher)
        binding.setPasswordEt.setOnEditorActionListener(ImeDoneListener(this, 5))
        binding.setPasswordCta.setOnClickListener { viewModelLazy.value.onEvent(SetPasswordClicked) }
    }

    override fun render(state: SetPasswordViewState) {
        if (binding.setPasswordEt.text?.toString() != state.password) {
            binding.setPasswordEt.removeTextChangedListener(passwordWatcher)
            binding.setPasswordEt.setText(state.password)
            binding.setPasswordEt.addTextChangedListener(passwordWatcher)
        }
        binding.setPasswordCta.isEnabled = state.ctaEnabled && !state.loading
        state.dismissWithSuccess?.consume { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }

    companion object {
        /** Read by FieldTextWatcher; the screen has no delegated properties of its own to list. */
        @JvmField
        val propertyRefs: Array<kotlin.reflect.KProperty<*>> = emptyArray()
    }
}
