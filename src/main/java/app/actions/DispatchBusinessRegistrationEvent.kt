/*
 * Suspends until the navigator's activity flow emits a non-null state, then dispatches a stack
 * built from DefaultSignal, a LoginKey with null, and an ErrorState for unfinished business
 * registration.
 */
package app.actions

import navigator.AppNavigator
import app.login.LoginKey
import app.actions.ErrorState
import app.signal.DefaultSignal
import errorhandling.ErrorDetails
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import net.selrelio.builder.StackUtils

suspend fun DispatchBusinessRegistrationEvent(navigator: AppNavigator)
{
  navigator.activityFlow.filterNotNull().first().backstack
    .dispatch(StackUtils.build(DefaultSignal, LoginKey(null), ErrorState(ErrorDetails.NotFinishBusinessRegistration, null)), 0)
}
