/*
 * Waits for the first non-null activity state and dispatches a stack built from the resolver's
 * initial state followed by SplitPaymentKey.
 */
package app.actions

import navigator.AppNavigator
import app.split.SplitPaymentKey
import eu.sydania.lite.common.core.RootKeyResolver
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import net.selrelio.builder.StackUtils

suspend fun DispatchCombinedState(repo: AppNavigator)
{
  // The cast throws ClassCastException if keyResolver is not a RootKeyResolver.
  repo.activityFlow.filterNotNull().first().backstack
    .dispatch(StackUtils.build(RootKeyResolver.initialState(repo.keyResolver as RootKeyResolver), SplitPaymentKey), -1)
}
