/*
 * Once activityFlow yields a non-null activity, wraps the given ShiftInfo entry in a ShiftInfoKey
 * and passes it to that activity's backstack.h.
 */
package app.actions

import navigator.AppNavigator
import app.events.ShiftInfo
import shiftinfo.ShiftInfoKey
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class OpenSettingsAction(
    private val navigator: AppNavigator,
    private val entry: ShiftInfo
) : AppAction {

    override suspend fun execute() {
        val activity = navigator.activityFlow.filterNotNull().first()
        activity.backstack.h(
            ShiftInfoKey(entry)
        )
    }
}
