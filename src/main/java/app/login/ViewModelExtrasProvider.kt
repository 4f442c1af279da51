/*
 * Supplies view-model creation extras from a lazily resolved store owner: the owner's default
 * extras when it has a default factory, otherwise CreationExtras.Empty. Calling it resolves the
 * owner.
 */
package app.login

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasProvider(
  private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

  override fun invoke(): CreationExtras {
    val lazy = ownerLazy
    val owner = lazy.value
    return if (owner is HasDefaultViewModelProviderFactory)
      (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
    else
      CreationExtras.Empty
  }
}
