/*
 * Provides the creation extras used to build a view model for the store owner supplied by the
 * given Lazy.
 */
package app.onlinepayment.qr

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultCreationExtrasProvider(private val storeOwnerProducer: Lazy<ViewModelStoreOwner>
) :
  Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    val viewModelStoreOwner = storeOwnerProducer.value
    // An owner without a default factory gets CreationExtras.Empty rather than failing.
    return if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) viewModelStoreOwner.defaultViewModelCreationExtras else CreationExtras.Empty
  }
}
