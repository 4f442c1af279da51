/*
 * Supplies view model creation extras, reading the store owner lazily at call time: its default
 * extras when it offers a default factory, otherwise CreationExtras.Empty.
 */
package app.selectprocessor

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelOwnerExtrasProvider(private val viewModelStoreOwnerLazy: Lazy<ViewModelStoreOwner>) :
  () -> CreationExtras {

  override fun invoke(): CreationExtras {
    return viewModelStoreOwnerLazy.value.let {
      (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
    }
  }
}
