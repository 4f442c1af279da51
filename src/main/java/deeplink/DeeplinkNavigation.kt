package deeplink

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.actions.DispatchFinishEvent
import checks.Logger2
import eu.sydania.lite.R
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import navigator.AppNavigator

/**
 * Ends a served deep-link request: back to the default screen (app.actions.DispatchFinishEvent, which pushes
 * DefaultSignal once an activity is attached).
 */
fun AppNavigator.finishFlow() {
    scope.launch { DispatchFinishEvent(this@finishFlow) }
}

/**
 * Opens a caller's http(s) callback [url] in the browser from the attached activity, as
 * AppRepository.openDeeplinkResult opens a partner app; [debug] also shows the link in a toast, and
 * [onSuccess] runs once the browser started.
 */
suspend fun AppNavigator.openExternalLink(url: String, debug: Boolean, onSuccess: () -> Unit) {
    val activity = activityFlow.filterNotNull().first().activity
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        activity.startActivity(intent)
        if (debug) {
            Toast.makeText(activity, url, Toast.LENGTH_LONG).show()
        }
        onSuccess()
    } catch (e: ActivityNotFoundException) {
        Logger2.log("No browser for the deeplink callback", 4, e)
    }
}

/** Tells the user that a deep-link sale named another business than the signed-in one (the request is dropped). */
suspend fun AppNavigator.showBusinessMismatchAlert() {
    val activity = activityFlow.filterNotNull().first().activity
    AlertDialog.Builder(activity)
        .setMessage(R.string.deeplink_business_mismatch)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}
