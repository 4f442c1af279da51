/*
 * Hosts the catalog menu screen as an MVI fragment whose UI is a Compose tree. The navigation key
 * supplies the business id, menu id and root flag to a fragment-scoped CatalogViewModel. The
 * Compose content and the toolbar's insert-amount item both send actions to that view model
 * through dispatch.
 */
package app.catalog

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.base.BaseViewModel
import app.base.MviFragment
import app.navigation.getKey
import eu.sydania.lite.R

class CatalogMenuFragment : MviFragment<CatalogAction, CatalogMenuViewState>() {
    private val menuKey: CatalogMenuKey by lazy { getKey() as CatalogMenuKey }
    /**
     * The factory runs only when the fragment's ViewModelStore has no instance yet, so the key is
     * read once and the view model outlives configuration changes.
     */
    private val catalogViewModel: CatalogViewModel by viewModels(factoryProducer = {
        viewModelFactory {
            initializer(
                CatalogViewModelInitializer(
                    businessId = menuKey.businessId,
                    menuId = menuKey.menuId,
                    root = menuKey.root
                )
            )
        }
    })

    override val viewModel: BaseViewModel<CatalogMenuViewState>
        get() = catalogViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call, onCreateOptionsMenu is not invoked and the insert-amount item never
        // appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return content {
            CatalogMenuContent(
                context = requireContext(),
                dispatcher = catalogViewModel::dispatch
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_catalog_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Returning true marks the insert-amount click as consumed; any other id returns false so
     * other handlers can process it.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.action_insert_amount -> {
            catalogViewModel.dispatch(InsertAmount)
            true
        }
        else -> false
    }

    override fun render(state: CatalogMenuViewState) {
    }
}
