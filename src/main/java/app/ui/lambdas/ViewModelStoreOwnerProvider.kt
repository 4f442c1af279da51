/*
 * Returns a supplier that calls the given one anew on each invocation.
 */
package app.ui.lambdas

import androidx.lifecycle.ViewModelStoreOwner

fun viewModelStoreOwnerProvider(
    provide: () -> ViewModelStoreOwner
): () -> ViewModelStoreOwner = { provide() }
