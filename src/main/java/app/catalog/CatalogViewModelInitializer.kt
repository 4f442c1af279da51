/*
 * Provides the function that viewModelFactory's initializer uses to build a CatalogViewModel. The
 * screen's ids and root flag come from this class's constructor. Every other dependency is taken
 * from the application's container, which is found through the CreationExtras.
 */
package app.catalog

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import eu.sydania.lite.SydaniaApplication

class CatalogViewModelInitializer(
    private val businessId: String,
    private val menuId: String,
    private val root: Boolean
) : (CreationExtras) -> CatalogViewModel {
    override fun invoke(
        extras: CreationExtras
    ): CatalogViewModel {
        // The cast throws if the application is not a SydaniaApplication; its container supplies
        // every other dependency.
        val application = extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]
                as SydaniaApplication
        val container = application.appContainer

        // Only businessId, menuId and root vary per screen; the rest is read from the container at
        // each creation.
        return CatalogViewModel(
            businessId = businessId,
            menuId = menuId,
            root = root,
            appNavigator = container.navigator,
            cart = container.cartState,
            catalogRepository = container.catalogRepository,
            homeAnalytics = container.eventTracker,
            remoteConfigHelper = container.remoteConfigHelper,
            deviceTimeSyncChecker = container.kitchenTicketService,
            userDetailsStore = container.userDetailsStore
        )
    }
}
