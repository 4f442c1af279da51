/*
 * Supplies the CreationExtras for a view-model lookup. It resolves the lazily held owner on each
 * call and returns that owner's default extras, or the empty extras when the owner does not
 * provide defaults.
 */
package shiftinfo

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentCreationExtrasLambda(val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override operator fun invoke(): CreationExtras {
        val owner: ViewModelStoreOwner = ownerLazy.value

        val hasDefaultViewModelProviderFactory: HasDefaultViewModelProviderFactory? = owner as? HasDefaultViewModelProviderFactory
        return hasDefaultViewModelProviderFactory?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
