/*
 * Once an activity context exists, dispatches TransactionsListScreen on its backstack instead of
 * building a new stack.
 */
package app.actions

import navigator.AppNavigator
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import transactionslist.TransactionsListScreen

internal class SendEmptyAction(
    private val holder: AppNavigator
) {
    suspend operator fun invoke() {
        val activityCtx = holder.activityFlow.filterNotNull().first()
        activityCtx.backstack.dispatch(TransactionsListScreen)
    }
}
