/*
 * Shows the change-name form, which has two name fields and a call-to-action button. It is bound
 * through ChangeNameBindingFactory and backed by a ChangeNameViewModel scoped to this fragment.
 * Input leaves through two text watchers, an IME action listener on the last-name field and a
 * click handler on the button. Each ChangeNameViewState comes back in through render and is
 * written onto the views. render reads the lateinit watchers, so it depends on onViewCreated
 * having created them first.
 */
package changename

import android.os.Bundle
import android.support.v4.media.a_2
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import click.ClickHandler
import app.session.FactoryProvider
import app.report.ImeDoneListener
import app.base.MviFragment
import app.profile.ChangeNameViewState
import ui.showLoading
import ui.setTextSilently
import delegates.viewBinding
import app.base.BaseViewModel

internal class ChangeNameFragment : MviFragment<a_2, ChangeNameViewState>(2131558457) {

    private val binding by viewBinding(ChangeNameBindingFactory.bindingFactory)

    // The view model is scoped to this fragment and built by the shared factory producer.
    private val viewModelLazy: Lazy<ChangeNameViewModel> = run {
        val factoryProducer = FactoryProvider(15)
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        // LazyThreadSafetyMode.NONE skips synchronization, so the owner is resolved on first
        // access without locking.
        val owner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        // Nothing is created here. The view model is fetched from or added to this fragment's
        // ViewModelStore on the first read of viewModelLazy.value.
        createViewModelLazy(
            ChangeNameViewModel::class,
            { owner.value.viewModelStore },
            ViewModelExtrasSupplier(owner),
            factoryProducer as () -> ViewModelProvider.Factory
        )
    }

    /**
     * Kept in fields so that render can pass the same instances that were registered on the
     * fields.
     */
    private lateinit var firstNameTextWatcher: NameTextWatcher

    private lateinit var lastNameTextWatcher: NameTextWatcher

    override val viewModel: BaseViewModel<ChangeNameViewState> get() = viewModelLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        firstNameTextWatcher = NameTextWatcher(this, 0)
        binding.changeNameFirstNameEt.addTextChangedListener(firstNameTextWatcher)
        lastNameTextWatcher = NameTextWatcher(this, 1)
        binding.changeNameLastNameEt.addTextChangedListener(lastNameTextWatcher)

        binding.changeNameLastNameEt.setOnEditorActionListener(ImeDoneListener(this, 2))

        binding.changeNameCta.setOnClickListener(ClickHandler(this, 9))
    }

    override fun render(state: ChangeNameViewState) {
        showLoading(state.showProgress)
        binding.changeNameCta.isEnabled = state.ctaEnabled
        // The watcher registered on each field is passed along with its new text.
        binding.changeNameFirstNameEt.setTextSilently(state.firstName, firstNameTextWatcher)
        binding.changeNameLastNameEt.setTextSilently(state.lastName, lastNameTextWatcher)
    }
}
