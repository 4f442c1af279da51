package app.actions

import navigator.AppNavigator as AppRepository
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import refresh.UiRefresh

internal class NotifyUiState(private val holder: AppRepository) {
    /**
     * Suspends until an activity is attached, then dispatches the refresh to its backstack.
     */
    suspend operator fun invoke() {
        val activityCtx = holder.activityFlow.filterNotNull().first()
        activityCtx.backstack.dispatch(UiRefresh)
    }
}
