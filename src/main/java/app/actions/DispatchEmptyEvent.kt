/*
 * Waits for the first non-null activity state, then dispatches a stack built from ChangeNameScreen
 * alone rather than pushing it.
 */
package app.actions

import navigator.AppNavigator
import changename.ChangeNameScreen
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import net.selrelio.builder.StackUtils

suspend fun DispatchEmptyEvent(navigator: AppNavigator)
{
  navigator.activityFlow.filterNotNull().first().backstack
    .dispatch(StackUtils.build(ChangeNameScreen), 1)
}
