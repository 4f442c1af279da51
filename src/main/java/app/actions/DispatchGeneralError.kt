/*
 * Waits for the first non-null activity state and dispatches a stack built from DefaultSignal
 * followed by an ErrorState for the General category with no error code.
 */
package app.actions

import navigator.AppNavigator
import app.actions.ErrorState
import app.signal.DefaultSignal
import errorhandling.ErrorDetails
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import net.selrelio.builder.StackUtils

suspend fun DispatchGeneralError(navigator: AppNavigator)
{
  navigator.activityFlow.filterNotNull().first().backstack
    .dispatch(StackUtils.build(DefaultSignal, ErrorState(ErrorDetails.General, null)), 1)
}
