/*
 * Waits for the first non-null activity holder, logs the uri at debug level, then calls
 * sendToPartner with that activity, the uri, and the result's client package name, callback and
 * debug flag.
 */
package app.actions

import android.util.Log
import android.net.Uri
import navigator.AppNavigator
import app.forceupdate.UpdateActionLambda
import app.payment.DeeplinkLastResultRequestData
import checks.AppLogger
import deeplink.sendToPartner
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal class LastResultReturner(
    private val owner: AppNavigator,
    private val uri: Uri,
    private val result: DeeplinkLastResultRequestData,
    private val callback: UpdateActionLambda,
) {
    suspend operator fun invoke() {
        val activity = owner.activityFlow
            .filterNotNull()
            .first()
            .activity
        AppLogger.log(null, Log.DEBUG, "Last result: $uri", null)
        // The last argument is a lambda that calls the supplied UpdateActionLambda, so
        // sendToPartner decides whether and when it runs.
        owner.sendToPartner(
            activity,
            uri,
            result.clientPackageName,
            result.callback,
            result.debug,
            { callback() }
        )
    }
}
