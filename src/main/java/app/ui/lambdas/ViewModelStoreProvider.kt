/*
 * Returns a supplier that initializes the lazy owner on first call, then reads its store.
 */
package app.ui.lambdas

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

fun viewModelStoreProvider(viewModelStoreOwner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore =
    { viewModelStoreOwner.value.viewModelStore }
