/*
 * Supplies view model creation extras from the lazy owner, which is resolved only when the extras
 * are requested. An owner without a default factory yields empty extras.
 */
package app.norvanix

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerExtrasProvider(private val ownerProducer: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
  public override operator fun invoke(): CreationExtras {
    val backStackEntry: ViewModelStoreOwner = ownerProducer.value
    val factory: HasDefaultViewModelProviderFactory? = if (backStackEntry is HasDefaultViewModelProviderFactory) backStackEntry else null
    // Empty extras have no application entry, so the application lookup in ViewModelInitializer
    // finds nothing.
    return if (factory != null) factory.defaultViewModelCreationExtras else CreationExtras.Empty
  }
}
