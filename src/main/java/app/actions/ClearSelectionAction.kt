package app.actions

import navigator.AppNavigator
import app.login.LoginKey
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class ClearSelectionAction(
    private val viewModel: AppNavigator,
) : AppAction {
    override suspend fun execute() {
        // Suspends until the activity flow emits a non-null activity, then uses only that first
        // one.
        val activity = viewModel.activityFlow.filterNotNull().first()

        activity.backstack.h(
            LoginKey(null)
        )
    }
}
