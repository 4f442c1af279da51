/*
 * Hosts the custom tip screen as a Compose-backed fragment. Its view model is created lazily from
 * the sale data carried by its CustomTipKey. While the view is resumed, the fragment also adds a
 * tip menu to the hosting activity.
 */
package app.customtip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.compose.content
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import app.norvanix.TipMenuProvider
import app.customtip.contract.CustomTipAction
import app.customtip.contract.CustomTipState
import app.base.MviFragment
import app.navigation.requireKey
import app.transactionresult.ViewModelStoreProvider
import app.transactionresult.FragmentOwnerProvider
import app.transactionresult.OwnerStoreProvider

class CustomTipFragment : MviFragment<CustomTipAction, CustomTipState>() {

    /**
     * The key is resolved on first use, and the cast throws if the fragment was opened with a
     * different key type.
     */
    private val navigationKey = lazy { requireKey(this) as CustomTipKey }
    private val viewModelLazy = run {
        val ownerProducer = FragmentOwnerProvider(this, 13)
        // This lazy is unsynchronized, so it must be read from a single thread.
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE, OwnerStoreProvider(ownerProducer, 14))
        // The factory lambda reads navigationKey, so the key is resolved only when the view model
        // is first created. Creation extras fall back to empty when the owner supplies no
        // defaults.
        createViewModelLazy(
            CustomTipViewModel::class,
            ViewModelStoreProvider(ownerLazy, 13),
            { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
            { CustomTipViewModel.provideFactory(navigationKey.value.saleData) }
        )
    }
    private val menuProvider = TipMenuProvider(this, 1)

    override val viewModel: CustomTipViewModel
        get() = viewModelLazy.value

    override fun render(state: CustomTipState) {
        // No-op
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        content(
            StringUnpacker(this, 0)
        ).also {
            // The menu is tied to the view lifecycle with RESUMED, so it appears only while the
            // view is resumed and is dropped once the view is destroyed.
            requireActivity().addMenuProvider(
                menuProvider,
                viewLifecycleOwner,
                Lifecycle.State.RESUMED
            )
        }

    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().removeMenuProvider(menuProvider)
    }
}
