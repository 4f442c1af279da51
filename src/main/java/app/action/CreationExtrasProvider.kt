/*
 * Supplies CreationExtras for a lazily resolved view-model store owner: the owner's default extras
 * when it has a default factory, otherwise CreationExtras.Empty. The owner is resolved only when
 * invoke runs, not at construction.
 */
package app.action

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras = ownerLazy.value
        .let { owner ->
            when (owner) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> CreationExtras.Empty
            }
        }
}
