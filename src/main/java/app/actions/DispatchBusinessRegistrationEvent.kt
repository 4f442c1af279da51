package app.actions

import navigator.AppNavigator as AppRepository
import app.login.LoginKey
import app.actions.ErrorState as ErrorScreenKey
import app.signal.DefaultSignal
import errorhandling.ErrorDetails
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import net.selrelio.builder.StackUtils

suspend fun DispatchBusinessRegistrationEvent(repo: AppRepository)
{
  // Replaces the stack with three keys in this order; LoginKey gets null and the error no code.
  repo.activityFlow.filterNotNull().first().backstack
    .dispatch(StackUtils.build(DefaultSignal, LoginKey(null), ErrorScreenKey(ErrorDetails.NotFinishBusinessRegistration, null)), 0)
}
