/*
 * Under the source's login mutex, signs in, drops the old device listener, then registers a
 * LiteVersionListener on this device's document and keeps its handle on the source.
 */
package eu.sydania.lite.common.core

import android.util.Log
import db.DocumentDatabase
import kotlinx.coroutines.sync.withLock
import checks.AppLogger

class LogExtractionCoroutine2(private val source: LogFileTree) {
    suspend fun execute() {
        // Holding the mutex means two runs cannot interleave their remove and add steps.
        source.loginMutex.withLock {
            try {
                source.signInAnonymously()
                // Drop the previous listener before registering a new one for this device
                source.logUploader?.remove()
                val id = source.deviceInfo.getDeviceInformation().id
                source.logUploader = DocumentDatabase.getInstance().collection("devices").document(id)
                    .addListener(LiteVersionListener(source, 1))
            } catch (e: Exception) {
                AppLogger.d("Error in log extraction", Log.INFO, e)
            }
        }
    }
}
