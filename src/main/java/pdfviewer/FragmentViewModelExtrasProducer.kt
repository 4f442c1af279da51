/*
 * Produces creation extras on demand. The owner is read only when this is invoked; it gives the
 * owner's default extras if the owner has a default factory, or empty extras otherwise.
 */
package pdfviewer

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class FragmentViewModelExtrasProducer(private val ownerProvider: Lazy<ViewModelStoreOwner>) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras = (ownerProvider.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
