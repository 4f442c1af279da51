/*
 * Waits for an activity context, then starts the store app for the package below through its
 * package-manager launch intent. If the package is not installed or has no launcher entry, the
 * intent is null, so nothing is started and only a warning is logged.
 */
package app.actions

import android.util.Log
import navigator.AppNavigator
import checks.AppLogger
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal class OpenUrovoStore(
    private val holder: AppNavigator
) {
    suspend operator fun invoke() {
        val ctx = holder.activityFlow.filterNotNull().first()
        val packageName = "com.urovo.appmarket"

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
