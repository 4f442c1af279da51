/*
 * Hosts the force-update screen as Compose content inside an MVI fragment. Screen arguments are
 * read lazily from the fragment's navigation arguments. The view model is also created lazily,
 * through a factory that passes those arguments' update state into HomeViewModel. The composed
 * screen reads the view model directly, so render does no work.
 */
package app.forceupdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.compose.content
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import app.transactionresult.FragmentOwnerProvider
import app.transactionresult.OwnerStoreProvider
import app.transactionresult.ViewModelStoreProvider
import app.base.MviFragment
import app.forceupdate.ForceUpdateViewState
import app.forceupdate.HomeViewModel

internal class UpdateFragment :
    MviFragment<SettingsContinuation, ForceUpdateViewState>(0) {

    /**
     * The first read resolves and casts the screen arguments, and the view-model factory reads
     * this value.
     */
    val stateLazy: Lazy<UpdateScreenArgs> = lazy { UpdateViewModelProvider(this, 0)() as UpdateScreenArgs }

    @JvmField val viewModelLazy = run {
        // The store and the creation extras share one owner lazy
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE, OwnerStoreProvider(FragmentOwnerProvider(this, 7), 7))
        // The factory lambda builds a new initializer factory on each call, reading stateLazy for
        // the update state.
        createViewModelLazy(
            HomeViewModel::class,
            ViewModelStoreProvider(ownerLazy, 7),
            OwnerCreationExtras(ownerLazy),
            { UpdateViewModelProvider(this, 1)() as ViewModelProvider.Factory },
        )
    }

    /**
     * Exposes the same lazily created instance that the screen composes with.
     */
    override val viewModel: BaseViewModel<ForceUpdateViewState> get() = viewModelLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content {
        ForceUpdateScreen(
            viewModel = viewModelLazy.value,
            modifier = Modifier,
        )
    }

    public override fun render(state: ForceUpdateViewState) {}
}
