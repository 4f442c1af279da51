/*
 * Supplies the CreationExtras used when the fragment's view model is created. It resolves the
 * lazily held owner and returns that owner's default extras, or CreationExtras.Empty when the
 * owner does not implement HasDefaultViewModelProviderFactory.
 */
package changename

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasSupplier(owner : Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    private val value: Lazy<ViewModelStoreOwner>

    init {
        this.value = owner
    }

    public override fun invoke() : CreationExtras {
        // Reading the lazy value here resolves the owner when extras are requested, not when this
        // supplier is constructed.
        val owner = value.value;
        val hasDefaultViewModelProviderFactory = owner as? HasDefaultViewModelProviderFactory;
        val defaultViewModelCreationExtras: CreationExtras;
        if (hasDefaultViewModelProviderFactory != null) {
            defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras;
        } else {
            defaultViewModelCreationExtras = CreationExtras.Empty;
        }
        return defaultViewModelCreationExtras;
    }
}
