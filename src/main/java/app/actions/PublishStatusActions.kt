/*
 * Waits for an activity context, then replaces its backstack with two entries in this order: a
 * ResultSignal holding the presenter's current result, followed by a ShiftInfoKey for the given
 * shift info.
 */
package app.actions

import shiftinfo.ShiftInfoKey
import navigator.AppNavigator
import app.calculator.ResultSignal
import app.events.ShiftInfo
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import net.selrelio.builder.StackUtils

internal class PublishStatusActions(
    private val holder: AppNavigator,
    private val request: ShiftInfo
) {
    suspend operator fun invoke() {
        val activityCtx = holder.activityFlow.filterNotNull().first()
        activityCtx.backstack.navigate(
            next = StackUtils[
                ResultSignal(holder.presenter.getResult()),
                ShiftInfoKey(request)
            ],
            direction = 1
        )
    }
}
