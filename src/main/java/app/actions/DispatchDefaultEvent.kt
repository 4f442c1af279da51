/*
 * Suspends until the navigator's activity flow emits a non-null state, then pushes EasyLoginKey
 * onto its backstack.
 */
package app.actions

import navigator.AppNavigator
import app.ui.lambdas.EasyLoginKey
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

suspend fun DispatchDefaultEvent(navigator: AppNavigator)
{
  navigator.activityFlow.filterNotNull().first().backstack.push(EasyLoginKey)
}
