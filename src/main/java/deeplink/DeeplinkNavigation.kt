package deeplink

import android.util.Log
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.actions.DispatchFinishEvent
import checks.AppLogger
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
        AppLogger.log("No browser for the deeplink callback", Log.INFO, e)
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

/**
 * Opens a partner app's callback [intentUri] in that app alone ([packageName]; [packageLabel] names it when it is not
 * installed), as the deep-link commands (LastResultReturner, PartnerUriLauncher) answer a partner; [showToast] also
 * shows the link, and [onLaunched] runs once the partner's activity started. (Moved here from the left-out
 * app/analytics/AppRepository's companion, where it was openDeeplinkResult.)
 */
fun AppNavigator.sendToPartner(activity: FragmentActivity, intentUri: Uri, packageName: String, packageLabel: String, showToast: Boolean, onLaunched: () -> Unit) {
    val intent = Intent("android.intent.action.VIEW", intentUri)
    // Assigning flags replaces any existing ones. Exclude-from-recents is then added on
    // top.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    // Limits resolution to one package. If that app is not installed, startActivity throws
    // ActivityNotFoundException.
    intent.setPackage(packageName)
    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
    try {
        activity.startActivity(intent)
        if (showToast) {
            Toast.makeText(activity, intentUri.toString(), Toast.LENGTH_LONG).show()
        }
        // Runs only after the activity started without throwing.
        onLaunched()
    } catch (e: ActivityNotFoundException) {
        AppLogger.log("No activity found for deeplink result callback", Log.INFO, e)
        // Only the not-found case shows a toast to the user. Any other failure is just
        // logged, and onLaunched is not called.
        Toast.makeText(activity, activity.getString(2131952084, packageLabel), Toast.LENGTH_LONG).show()
    } catch (e: Exception) {
        AppLogger.log("Error starting client app for deeplink result", Log.INFO, e)
    }
}
