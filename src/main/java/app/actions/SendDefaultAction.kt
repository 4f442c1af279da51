/*
 * Waits for an activity context, then replaces its backstack with a stack holding only DefaultKey,
 * navigating with direction 1.
 */
package app.actions

import navigator.AppNavigator
import screens.DefaultKey
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import net.selrelio.builder.StackUtils

internal class SendDefaultAction(
    private val holder: AppNavigator
) {
    suspend operator fun invoke() {
        val activityCtx = holder.activityFlow.filterNotNull().first()
        activityCtx.backstack.navigate(next = StackUtils[DefaultKey], direction = 1)
    }
}
