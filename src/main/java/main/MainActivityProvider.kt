package main

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import cart.CartController
import domain.GetThemePropertiesUseCase
import eu.sydania.lite.MainActivity
import util.ContextExtensions
import wallet.FloatingWalletController

/**
 * The objects that the main activity takes on first use (its `lazy` fields and a dialog action); [kind] picks one.
 * 14 (syncDependency) is the payment manager and 15 (configDependency) the settings store, which the back callback and
 * the dialog content read through the activity. Kinds that nothing reads have no object.
 */
class MainActivityProvider(private val activity: MainActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val container = ContextExtensions.appComponent(activity)
        return when (kind) {
            0 -> FloatingWalletController()
            1 -> CartController(container.cartState)
            2 -> container.startupStateResolver
            9 -> GetThemePropertiesUseCase(activity)
            10 -> container.analyticsLogger
            12 -> container.coreController
            14 -> container.paymentManager
            15 -> container.appSettingsStore
            13 -> container.mainCoreBinder
            16 -> container.transactionsCoordinator
            // The answer to a permanently refused permission: this app's page in the system settings.
            22 -> activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)),
            )
            else -> throw IllegalArgumentException("No object for kind $kind")
        }
    }
}
