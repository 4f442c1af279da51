/*
 * Suspends until the navigator emits a non-null activity holder, then pushes an AddTipKey that
 * carries the configured delayMillis onto that holder's backstack.
 */
package app.actions

import app.addtip.AddTipKey
import navigator.AppNavigator
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal class DelayedSignalPoster(
    private val owner: AppNavigator,
    private val delayMillis: Long,
) {
    suspend operator fun invoke() {
        val backstack = owner.activityFlow
            .filterNotNull()
            .first()
            .backstack
        backstack.push(AddTipKey(delayMillis))
    }
}
