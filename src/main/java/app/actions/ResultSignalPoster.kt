/*
 * Once an activity holder is available, pushes a ResultSignal built from the presenter's current
 * error onto the backstack.
 */
package app.actions

import navigator.AppNavigator
import app.calculator.ResultSignal
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal class ResultSignalPoster(
    private val owner: AppNavigator,
) {
    suspend operator fun invoke() {
        val holder = owner.activityFlow
            .filterNotNull()
            .first()
        // The error is read only after the holder arrives, so it reflects the presenter's state at
        // that moment.
        val resultSignal =
            ResultSignal(error = owner.presenter.error())
        holder.backstack.push(resultSignal)
    }
}
