/*
 * Waits for a logcat process to end, pauses five seconds, then asks the log service to start
 * logcat again in the given scope.
 */
package eu.sydania.lite.common.core

import android.util.Log
import checks.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

class ProcessWaitCoroutine(
    private val process: Process,
    private val logService: LogFileTree,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke() {
        try {
            process.waitFor()
            // Wait a bit before restarting
            delay(5.seconds)
        } catch (e: Exception) {
            // Catching Exception also catches cancellation, so a cancelled wait or pause logs and
            // returns without restarting.
            AppLogger.g("logcat_process_finished", e, Log.INFO)
            return
        }

        try {
            logService.startLogcat(scope)
        } catch (e: Exception) {
            AppLogger.g("logcat_process_finished", e, Log.INFO)
        }
    }
}
