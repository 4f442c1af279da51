/*
 * Waits for the first non-null activity state, logs the target URI, then passes that activity, the
 * URI, and the cancel data's package name, callback and debug flag to returnToPartner with
 * FactoryProvider::App.
 */
package app.actions

import android.net.Uri
import navigator.AppNavigator
import app.payment.DeeplinkCancelData
import app.ui.lambdas.FactoryProvider
import checks.AppLogger
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

suspend fun NavigateBackToPartner(repo: AppNavigator, uri: Uri, data: DeeplinkCancelData)
{
  repo.activityFlow.filterNotNull().first().activity.let {
    AppLogger.log("Navigate back to the partner's activity. uri: $uri")
    repo.returnToPartner(it, uri, data.clientPackageName, data.callback, data.debug, FactoryProvider::App)
  }
}
