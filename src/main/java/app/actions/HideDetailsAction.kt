/*
 * Waits until activityFlow emits a non-null activity, then passes the HideDetailsKey object to
 * that activity's backstack.h.
 */
package app.actions

import navigator.AppNavigator
import details.HideDetailsKey
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class HideDetailsAction(
    private val navigator: AppNavigator
) : AppAction {
    override suspend fun execute() {
        val activity = navigator.activityFlow.filterNotNull().first()
        activity.backstack.h(HideDetailsKey)
    }
}
