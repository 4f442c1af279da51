/*
 * Starts the app's foreground service, first waiting for startup to reach Ready unless overlay
 * permission is already granted.
 */
package app.main

import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import eu.sydania.lite.common.core.SydaniaForegroundService
import kotlinx.coroutines.flow.first

class OverlayServiceStarter(private val app: BaseApplication, private val appContext: BaseApplication) {

    suspend fun start() {
        // Below Android Q the permission counts as missing, so start always waits there.
        val hasOverlay = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            android.provider.Settings.canDrawOverlays(app)
        } else {
            false
        }

        if (!hasOverlay) {
            // Suspends until Ready is emitted; if it never is, the service is never started.
            app.serviceLocator.startupManager.state.first { it == AppStartupState.Ready }
        }

        ContextCompat.startForegroundService(appContext, Intent(appContext, SydaniaForegroundService::class.java))
    }
}
