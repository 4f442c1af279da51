package app.transactionresult

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The producers that a fragment hands to createViewModelLazy: the fragment itself as owner, the owner
 * resolved through a producer, and the resolved owner's store. [kind] tells the call sites apart; every
 * kind does the same work.
 */
class FragmentOwnerProvider(private val fragment: Fragment, private val kind: Int) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

/** Calls [producer] on every invocation; the owner is not cached here. */
class OwnerStoreProvider(private val producer: () -> ViewModelStoreOwner, private val kind: Int) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = producer()
}

/** The store of the owner that [owner] resolves on first use. */
class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>, private val kind: Int) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
