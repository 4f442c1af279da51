/*
 * Gets the latest APK details from the home API, wraps the download URL in an Idle2
 * ManualUpdateState, and launches a ManualUpdateAction in the navigator's scope. If the API call
 * or the launch throws, the exception is logged.
 */
package eu.sydania.lite.common.core

import android.util.Log
import app.actions.ManualUpdateAction
import app.model.Idle2
import app.model.ManualUpdateState
import checks.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LatestApkFetcher(private val owner: HomeRepository) {
    private suspend fun fetch() {
        try {
            val response = owner.homeApi.getLatestApk()
            // Only building the state and launching switch to Main; the API call runs on the
            // caller's dispatcher.
            withContext(Dispatchers.Main) {
                val apkData = ManualUpdateState(
                    url = response.latestApk.downloadUrl,
                    downloadState = Idle2
                )

                owner.navigator.scope.launch(block = ManualUpdateAction(owner.navigator, apkData))
            }
        } catch (e: Exception) {
            AppLogger.logError("Error getting latest apk details", Log.INFO, e)
        }
    }
}
