package eu.sydania.lite.common.core

import android.util.Log
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import di.appComponent
import checks.AppLogger

/**
 * Starts [SydaniaForegroundService] once the device has finished booting. If
 * [ContextCompat.startForegroundService] throws an [IllegalStateException], the failure is
 * logged and reported to analytics instead of crashing the receiver.
 */
class BootCompletedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Logged before starting the service, so boot events are recorded even when the start
        // fails.
        appComponent(context).analytics.log("device_boot_completed")
        // Only IllegalStateException is caught; other exceptions still propagate out of onReceive.
        try {
            ContextCompat.startForegroundService(
                context,
                Intent(context, SydaniaForegroundService::class.java)
            )
        } catch (t: IllegalStateException) {
            AppLogger.d("BootCompletedReceiver failed to start SydaniaForegroundService", Log.INFO, t)
            // The error value falls back to the exception class name when the message is null.
            appComponent(context).analytics.log(
                "foreground_service_start_failed",
                "source" to "boot_completed",
                "error" to (t.message ?: t::class.java.simpleName)
            )
        }
    }
}
