/*
 * Supplies creation extras for the fragment's view model by resolving the lazy owner, using its
 * default extras when it provides a default factory and CreationExtras.Empty otherwise.
 */
package transactionslist

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelOwnerCreationExtras(val ownerProvider: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val owner = ownerProvider.value
        val extrasFromOwner = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        return extrasFromOwner ?: CreationExtras.Empty
    }
}
