/*
 * Supplies the CreationExtras for createViewModelLazy. It takes them from the lazily resolved
 * store owner when that owner provides defaults.
 */
package app.ui.lambdas

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasLambda(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val owner = ownerLazy.value
        // Reading ownerLazy here resolves the owner if it is not yet resolved; owners without
        // default-factory support get CreationExtras.Empty, which has no APPLICATION_KEY entry.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
