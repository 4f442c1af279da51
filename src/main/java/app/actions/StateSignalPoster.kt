/*
 * Suspends until the navigator emits a non-null holder, then calls pushAll on its backstack with a
 * stack of only PendingPaymentScreen and 0.
 */
package app.actions

import navigator.AppNavigator
import app.dorvatia.PendingPaymentScreen
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import net.selrelio.builder.StackUtils

internal class StateSignalPoster(
    private val owner: AppNavigator,
) {
    suspend operator fun invoke() {
        owner.activityFlow
            .filterNotNull()
            .first()
            .backstack
            .pushAll(StackUtils.of(PendingPaymentScreen), 0)
    }
}
