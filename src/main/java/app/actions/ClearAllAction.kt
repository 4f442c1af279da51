/*
 * Suspends until activityFlow emits a non-null activity, then calls that activity's backstack.h
 * with HomeRoute and changes nothing else.
 */
package app.actions

import navigator.AppNavigator
import home.HomeRoute
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class ClearAllAction(
    private val navigator: AppNavigator
) : AppAction {

    override suspend fun execute() {
        val activity = navigator.activityFlow.filterNotNull().first()
        activity.backstack.h(
            HomeRoute
        )
    }
}
