package eu.sydania.lite.common.core

import android.content.Context
import android.content.Intent

/** The device's network state, as the alert controller and the sync presenters are given it. */
class ConnectivityMonitor(val context: Context) {
    /** Starts the app over from its launcher activity in a fresh task (after the payment processor changed). */
    fun restartApp() {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        context.startActivity(Intent.makeRestartActivityTask(launch.component))
    }
}
