/*
 * Launches the store app named below through the launch intent that the package manager returns,
 * once an activity context exists. A null intent, meaning the package has no launchable entry on
 * this device, skips startActivity and logs a warning instead.
 */
package app.actions

import android.util.Log
import navigator.AppNavigator
import checks.AppLogger
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal class OpenSunmiStore(
    private val holder: AppNavigator
) {
    suspend operator fun invoke() {
        val ctx = holder.activityFlow.filterNotNull().first()
        val packageName = "com.sunmi.appstore"

        ctx.context.packageManager
            .getLaunchIntentForPackage(packageName)
            ?.let { intent ->
                ctx.context.startActivity(intent)
            }
            ?: run {
                // priority 5 is the warning level
                AppLogger.e(null, Log.WARN, "Store app not installed: $packageName", null)
            }
    }
}
