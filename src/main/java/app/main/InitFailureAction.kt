package app.main

import android.content.Intent
import android.provider.Settings
import eu.sydania.lite.MainActivity
import util.ContextExtensions

/**
 * The buttons of the dialogs shown when the payment terminal failed to start (MainActivityCallback kind 3):
 * 1 opens the developer options (to turn them off), 2 restarts the app, 3 closes the app's main screen ("Close the app").
 */
class InitFailureAction(private val activity: MainActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            2 -> ContextExtensions.appComponent(activity).connectivityMonitor.restartApp()
            else -> activity.finish()
        }
    }
}
