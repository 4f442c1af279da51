/*
 * Waits for the first non-null activity state and pushes an ErrorState carrying the given category
 * and the error code, which may be null.
 */
package app.actions

import navigator.AppNavigator
import app.actions.ErrorState
import errorhandling.ErrorDetails
import errorhandling.SydaniaErrorCode
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

suspend fun DispatchErrorEvent(navigator: AppNavigator, category: ErrorDetails, detail: SydaniaErrorCode?)
{
  navigator.activityFlow.filterNotNull().first().backstack.push(ErrorState(category, detail))
}
