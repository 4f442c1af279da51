/*
 * Waits for the first non-null activity holder, then calls pushAll on its backstack with a stack
 * built from only ErrorSignal and 0.
 */
package app.actions

import navigator.AppNavigator
import app.devicecheck.ErrorSignal
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import net.selrelio.builder.StackUtils

internal class ErrorSignalPoster(
    private val owner: AppNavigator,
) {
    suspend operator fun invoke() {
        owner.activityFlow
            .filterNotNull()
            .first()
            .backstack
            .pushAll(StackUtils.of(ErrorSignal), 0)
    }
}
