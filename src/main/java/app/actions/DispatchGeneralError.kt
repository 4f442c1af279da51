package app.actions

import navigator.AppNavigator as AppRepository
import app.actions.ErrorState as ErrorScreenKey
import app.signal.DefaultSignal
import errorhandling.ErrorDetails
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import net.selrelio.builder.StackUtils

suspend fun DispatchGeneralError(repo: AppRepository)
{
  // Replaces the stack with DefaultSignal then the error screen; no error code is passed.
  repo.activityFlow.filterNotNull().first().backstack
    .dispatch(StackUtils.build(DefaultSignal, ErrorScreenKey(ErrorDetails.General, null)), 1)
}
