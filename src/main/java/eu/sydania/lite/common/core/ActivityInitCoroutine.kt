/*
 * Shows a one-button dialog over the main activity and suspends until the user taps it. It then
 * returns whatever the activity's location-permission check yields. The activity is read from the
 * controller both before and after the wait.
 */
package eu.sydania.lite.common.core

import app.util2.AppUtils
import eu.sydania.lite.MainActivity
import eu.sydania.lite.R
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun activityInitCoroutine(owner: PosTerminalController): Any? {
    val activity = owner.mainActivityRef!! as MainActivity
    // Wait until the user confirms the dialog; dismiss it if the coroutine is cancelled.
    suspendCancellableCoroutine<Unit> { continuation ->
        val dialog = AppUtils.showSimpleDialogWithDefaults(
            activity = activity,
            title = R.string.app_name,
            message = R.string.message_have_all_permission,
            buttonText = R.string.label_permit,
            onClick = {
                continuation.resume(Unit)
            }
        )
        continuation.invokeOnCancellation { dialog.dismiss() }
    }

    // The reference is read again after the dialog, so it is the controller's value at resume
    // time, and the !! throws if it was cleared while waiting.
    return (owner.mainActivityRef!! as MainActivity).ensureLocationPermission()
}
