package app.actions

import navigator.AppNavigator as AppRepository
import app.actions.ErrorState as ErrorScreenKey
import errorhandling.ErrorDetails
import errorhandling.SydaniaErrorCode as AppErrorCode
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

suspend fun DispatchErrorEvent(repo: AppRepository, category: ErrorDetails, detail: AppErrorCode?)
{
  // detail may be null; the screen is pushed over the current stack.
  repo.activityFlow.filterNotNull().first().backstack.push(ErrorScreenKey(category, detail))
}
