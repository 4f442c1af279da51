/*
 * Fragment that hosts the add-tip screen. It reads the amount from its navigation key, builds the
 * view model through a factory, and shows Compose content bound to that view model. It also adds a
 * language menu to the activity, and each chosen language becomes a SetLanguage action on the view
 * model. The menu provider is added in onCreateView and removed in onDestroyView.
 */
package app.addtip

import eu.sydania.lite.R
import app.base.MviFragment
import app.base.BaseViewModel
import app.navigation.requireKey
import app.payment.AppLanguage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

internal class TipFragment : MviFragment<TipEvent, AddTipViewState>(), MenuProvider {
    /**
     * Resolved lazily on first access, which happens when the view model factory below runs.
     */
    private val argsKey by lazy { requireKey<AddTipKey>() }

    override fun render(state: AddTipViewState) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().removeMenuProvider(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Tied to the view lifecycle at RESUMED, so the menu items appear only while the view is
        // resumed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the view tree's lifecycle, so it follows the
            // fragment's view and not the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AddTipScreen(viewModel)
            }
        }
    }

    /**
     * The factory captures the amount from the key. The initializer's result is cast to
     * AddTipViewModel, so any other type fails with ClassCastException.
     */
    override val viewModel: AddTipViewModel by viewModels {
        val amountCents = argsKey.amountCents

        viewModelFactory {
            initializer { app.ecr.ViewModelInitializer(amountCents, 1)(this) as AddTipViewModel }
        }
    }

    fun baseViewModel(): BaseViewModel<AddTipViewState> = viewModel


    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.language_menu, menu)
    }

    /**
     * Returns true for the five language items so the menu treats them as handled. Any other item
     * returns false.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
        R.id.menu_english -> {
            viewModel.onAction(SetLanguage(AppLanguage.English))
            true
        }

        R.id.menu_dutch -> {
            viewModel.onAction(SetLanguage(AppLanguage.Dutch))
            true
        }

        R.id.menu_german -> {
            viewModel.onAction(SetLanguage(AppLanguage.German))
            true
        }

        R.id.menu_italian -> {
            viewModel.onAction(SetLanguage(AppLanguage.Italian))
            true
        }

        R.id.menu_french -> {
            viewModel.onAction(SetLanguage(AppLanguage.French))
            true
        }

        else -> false
    }
}
