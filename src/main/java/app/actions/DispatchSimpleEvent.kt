/*
 * Suspends until a non-null activity state arrives, then pushes SimpleEventKey onto that state's
 * backstack.
 */
package app.actions

import navigator.AppNavigator
import app.screens.SimpleEventKey
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

suspend fun DispatchSimpleEvent(navigator: AppNavigator)
{
  navigator.activityFlow.filterNotNull().first().backstack.push(SimpleEventKey)
}
