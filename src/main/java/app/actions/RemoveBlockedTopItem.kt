/*
 * Once an activity holder is available, checks whether the backstack's peeked entry is
 * Ecr17ListeningRoute. If so, and the top destination also passes isKnownType, it calls pushAll
 * with a stack of only Ecr17ListeningRoute. In every other case the backstack is left unchanged.
 */
package app.actions

import navigator.AppNavigator
import app.common.util.isKnownType
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import listening.Ecr17ListeningRoute
import net.selrelio.builder.StackUtils

internal class RemoveBlockedTopItem(
    private val owner: AppNavigator,
) {
    suspend operator fun invoke() {
        val backstack = owner.activityFlow
            .filterNotNull()
            .first()
            .backstack

        if (backstack.peek() is Ecr17ListeningRoute) {
            val top: FragmentDestination = backstack.top()
            // reset the history to the listening route only
            if (isKnownType(top)) {
                backstack.pushAll(StackUtils.of(Ecr17ListeningRoute), 0)
            }
        }
    }
}
