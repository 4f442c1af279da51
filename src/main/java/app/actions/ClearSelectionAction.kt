/*
 * Waits for the first non-null activity and passes backstack.h a LoginKey holding null, where
 * SetSelectionAction passes one holding a selection.
 */
package app.actions

import navigator.AppNavigator
import app.login.LoginKey
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class ClearSelectionAction(
    private val navigator: AppNavigator,
) : AppAction {
    override suspend fun execute() {
        val activity = navigator.activityFlow.filterNotNull().first()

        activity.backstack.h(
            LoginKey(null)
        )
    }
}
