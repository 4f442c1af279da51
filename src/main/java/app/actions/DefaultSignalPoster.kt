/*
 * Suspends until the navigator's activity flow emits a non-null holder, then calls pushAll on its
 * backstack with a stack of only DefaultSignal and 0.
 */
package app.actions

import navigator.AppNavigator
import app.signal.DefaultSignal
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import net.selrelio.builder.StackUtils

internal class DefaultSignalPoster(
    private val owner: AppNavigator,
) {
    suspend operator fun invoke() {
        owner.activityFlow
            .filterNotNull()
            .first()
            .backstack
            .pushAll(StackUtils.of(DefaultSignal), 0)
    }
}
