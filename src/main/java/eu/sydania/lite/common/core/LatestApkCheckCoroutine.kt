/*
 * Fetches the latest APK from the owner's home API, emits its download URL as ApkAvailable into
 * the owner's state, then logs the popup analytics event.
 */
package eu.sydania.lite.common.core

import android.util.Log
import eu.sydania.lite.home.common.remote.LatestApkWrapperResponseDto
import checks.AppLogger
import app.payment.ApkAvailable
import app.analytics.logEvent
import eu.sydania.lite.common.core.HomeRepository

class LatestApkCheckCoroutine(private val owner: HomeRepository) {
    suspend fun execute() {
        try {
            val latestApk = owner.homeApi.getLatestApk().let(LatestApkWrapperResponseDto::latestApk)
            owner.mutableState.emit(ApkAvailable(latestApk.downloadUrl))
            logEvent(owner.homeAnalytics.analytics, "app_update_display_popup")
        } catch (e: Exception) {
            // Any failure, including the fetch, skips both the emit and the event.
            AppLogger.d("Error getting latest apk details", Log.INFO, e)
        }
    }

}
