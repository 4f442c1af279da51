/*
 * Shows the registration e-mail screen and wires its views to a RegistrationEmailViewModel stored
 * in the activity's ViewModelStore. onViewCreated attaches listeners that feed user input back to
 * the view model. render applies each view state to the views, writing the checkbox without
 * re-triggering its listener. Any error in the state is passed to an ErrorCallback on every
 * render.
 */
package app.action

import app.base.MviFragment
import app.base.BaseViewModel

import android.os.Bundle
import android.view.View

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import app.session.FactoryProvider
import app.report.FieldTextWatcher
import app.report.ImeDoneListener
import delegates.FragmentViewBindingDelegate
import delegates.viewBinding
import ui.setTextSilently
import ui.showLoading

import eu.sydania.lite.R
import eu.sydania.lite.databinding.FragmentRegistrationEmailBinding

class RegistrationEmailFragment : MviFragment<EmailAction, EmailViewState>(R.layout.fragment_registration_email) {
    private val bindingDelegate: FragmentViewBindingDelegate<FragmentRegistrationEmailBinding> = viewBinding(EmailViewBinder)
    private val viewModelLazy: Lazy<RegistrationEmailViewModel>
    /**
     * It is assigned only in onViewCreated, and render passes it to setTextSilently, so render
     * must not run before the view is created.
     */
    lateinit var emailTextWatcher: FieldTextWatcher
    /**
     * One instance is kept so render can detach and re-attach the same listener around
     * programmatic changes.
     */
    private val tocCheckedListener: CheckedListener

    // Java (FieldTextWatcher) reads the view model through the property's getter, typed as this screen's view model.
    @JvmName("registrationViewModel")
    fun getViewModel(): RegistrationEmailViewModel {
        return this.viewModelLazy.value
    }

    val binding: FragmentRegistrationEmailBinding by bindingDelegate

    init {
        // requireActivity throws if the fragment is not attached when the view model or its extras
        // are first requested.
        val ownerLazy: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { requireActivity() }
        // Both the store and the extras come from the activity, so the view model outlives this
        // fragment.
        viewModelLazy = createViewModelLazy(RegistrationEmailViewModel::class, { ownerLazy.value.viewModelStore },
            CreationExtrasProvider(ownerLazy), FactoryProvider(16) as () -> ViewModelProvider.Factory)
        tocCheckedListener = CheckedListener(this, 1)
    }

    override val viewModel: RegistrationEmailViewModel get() = getViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val textWatcher = FieldTextWatcher(this, 3)
        binding.registrationEmailEmailEt.addTextChangedListener(textWatcher)
        // Assigned after the listener is added; render depends on this field.
        emailTextWatcher = textWatcher

        binding.registrationEmailEmailEt.setOnEditorActionListener(ImeDoneListener(this, 4))

        binding.button.setOnClickListener(ClickListener(this, 10))
        binding.registrationEmailTocCheckBox.setOnCheckedChangeListener(tocCheckedListener)

        // linkify works on the text set here, so this assignment must come first.
        binding.registrationEmailTocLabel.text = context?.resolveString(2131952484)
        binding.registrationEmailTocLabel.linkify("toc", LinkClickAction(kind = 0, fragment = this))
        binding.registrationEmailTocLabel.linkify("privacy_policy", LinkClickAction(kind = 1, fragment = this))
    }

    override fun render(state: EmailViewState) {
        binding.button.isEnabled = state.ctaEnabled

        binding.registrationEmailEmailEt.setTextSilently(state.email, emailTextWatcher)

        // Update the checkbox without firing the listener
        val tocCheckBox = binding.registrationEmailTocCheckBox
        // Nothing is touched when the values already match.
        if (tocCheckBox.isChecked != state.toc) {
            tocCheckBox.setOnCheckedChangeListener(null)
            tocCheckBox.isChecked = state.toc
            tocCheckBox.setOnCheckedChangeListener(tocCheckedListener)
        }

        showLoading(state.loading)

        // A null error does nothing; handle is called on every render while the state still holds
        // the error.
        state.error?.handle(ErrorCallback(this, 0))
    }

    companion object {
        /** Read by FieldTextWatcher; the screen has no delegated properties of its own to list. */
        @JvmField
        val PROPERTIES: Array<kotlin.reflect.KProperty<*>> = emptyArray()
    }
}
