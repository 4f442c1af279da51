/*
 * Shows the web-to-app waiting screen as Compose content: onCreateView returns a view that draws
 * WtaScreenContent for this fragment, and the MviFragment base gets its view model through the
 * viewModel override.
 */
package app.dorvatia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.ViewModelProvider
import app.realtime.ModuleInitializers
import app.base.MviFragment
import app.dorvatia.DorvaTiaAction

class DorvaTiaFragment : MviFragment<DorvaTiaAction, DorvaTiaViewState>(0) {

    /**
     * Scoped to this fragment, created through the DorvaTia factory (ModuleInitializers kind 11) on first access.
     */
    @JvmField
    val viewModelLazy: Lazy<DorvaTiaViewModel> = viewModels { ModuleInitializers(11)() as ViewModelProvider.Factory }

    override fun render(state: DorvaTiaViewState) = Unit

    /**
     * The first read creates the view model through the factory, and later reads return that same
     * fragment-scoped instance.
     */
    override val viewModel: DorvaTiaViewModel get() = viewModelLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content { WtaScreenContent(this, 0).invoke(currentComposer, 0) }
}
