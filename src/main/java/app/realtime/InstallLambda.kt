package app.realtime

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import eu.sydania.lite.SydaniaApplication
import transactionslist.TransactionsListViewModel

/**
 * The transactions list's view model initializer (ModuleInitializers kind 6, [kind] 11), built from the application's container.
 * Kinds 0-2 (HttpClientConfigurator's Ktor plugin configs, minified and excluded) are not written.
 */
class InstallLambda(private val kind: Int) : (CreationExtras) -> Any? {
    override fun invoke(extras: CreationExtras): Any? {
        val container = (extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer
        return TransactionsListViewModel(
            container.cartRepository,
            container.navigator,
            container.eventTracker,
            container.userDetailsStore
        )
    }
}
