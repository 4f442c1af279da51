/*
 * Suspends until an activity context is available, then dispatches the UiRefresh signal on its
 * backstack without rebuilding the stack.
 */
package app.actions

import navigator.AppNavigator
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import refresh.UiRefresh

internal class NotifyUiState(private val holder: AppNavigator) {
    suspend operator fun invoke() {
        val activityCtx = holder.activityFlow.filterNotNull().first()
        activityCtx.backstack.dispatch(UiRefresh)
    }
}
