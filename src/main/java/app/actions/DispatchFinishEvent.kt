/*
 * Suspends until a non-null activity state arrives, then pushes DefaultSignal onto that state's
 * backstack.
 */
package app.actions

import navigator.AppNavigator
import app.signal.DefaultSignal
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

suspend fun DispatchFinishEvent(navigator: AppNavigator)
{
  navigator.activityFlow.filterNotNull().first().backstack.push(DefaultSignal)
}
