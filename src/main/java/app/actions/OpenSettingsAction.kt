package app.actions

import navigator.AppNavigator
import app.events.ShiftInfo
import shiftinfo.ShiftInfoKey
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class OpenSettingsAction(
    private val viewModel: AppNavigator,
    private val entry: ShiftInfo
) : AppAction {

    override suspend fun execute() {
        // Entry passes unchanged into ShiftInfoKey.
        val activity = viewModel.activityFlow.filterNotNull().first()
        activity.backstack.h(
            ShiftInfoKey(entry)
        )
    }
}
