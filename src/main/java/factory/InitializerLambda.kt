package factory

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.cart.ScreenLambdas
import app.devicecheck.CheckDeviceViewModel
import app.dorvatia.DorvaTiaViewModel
import cart.CartViewModel
import eu.sydania.lite.SydaniaApplication

/**
 * View model initializers of app.realtime.ModuleInitializers' factories (kinds 9, 10, 11, 23), built from the
 * application's container; [kind] selects the view model.
 */
class InitializerLambda(private val kind: Int) : (CreationExtras) -> Any? {
    override fun invoke(extras: CreationExtras): Any? {
        val container = (extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer
        return when (kind) {
            4 -> CheckDeviceViewModel(
                container.checkoutRepository,
                container.userDetailsStore,
                container.deviceInfoProvider,
                container.securePrefs,
                container.startupStateResolver,
                container.navigator,
                container.homeDependencies,
                container.eventTracker
            )
            5 -> ScreenLambdas(4)(extras)
            11 -> DorvaTiaViewModel(
                container.navigator,
                container.orderCheckoutManager,
                container.appBuildTypeProvider,
                container.eventTracker,
                container.userDetailsStore,
                container.deviceInfoProvider
            )
            else -> CartViewModel()
        }
    }
}
