package app.actions

import navigator.AppNavigator
import clearstack.ClearStackKey
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class ClearStackAction(
    private val navigator: AppNavigator
) : AppAction {
    override suspend fun execute() {
        val activity = navigator.activityFlow.filterNotNull().first()
        // ClearStackKey takes no arguments, and this action needs only the navigator.
        activity.backstack.h(
            ClearStackKey
        )
    }

}
