/*
 * Waits for the first non-null activity, then wraps the given LoginAction in a LoginKey and passes
 * it to backstack.h; ClearSelectionAction does the same with null.
 */
package app.actions

import navigator.AppNavigator
import app.login.LoginKey
import app.login.events.LoginAction
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class SetSelectionAction(
    private val navigator: AppNavigator,
    private val selection: LoginAction
) : AppAction {
    override suspend fun execute() {
        val activity = navigator.activityFlow.filterNotNull().first()

        activity.backstack.h(
            LoginKey(selection)
        )
    }
}
