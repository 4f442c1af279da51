/*
 * Builds the destinations for a payment request and passes them, with showPrompt, to
 * SubmitItemsAction, which runs in a coroutine on the navigator's scope. Which entries the list
 * gets depends on whether PendingPaymentScreen is already stacked, on the request's concrete type,
 * and on showPrompt.
 */
package app.actions

import navigator.AppNavigator
import app.norvanix.NorvaNixKey
import app.payment.Ecr17Payment
import app.payment.ParcelablePaymentRequest
import app.payment.DorvaTia
import app.dorvatia.PendingPaymentScreen
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import listening.Ecr17ListeningRoute

internal class RequestLauncher(
    private val owner: AppNavigator,
    private val showPrompt: Boolean,
    private val target: ParcelablePaymentRequest,
) {
    suspend operator fun invoke() {
        val holder = owner.activityFlow
            .filterNotNull()
            .first()
        val backstack = holder.backstack
        val stackItems = buildList<FragmentDestination> {
            val payloadIndex: Int
            // Index is 0 only when PendingPaymentScreen is already stacked and no prompt is shown;
            // a DorvaTia then adds nothing.
            if (!backstack.stackInfo().items.contains(PendingPaymentScreen) || showPrompt)
                payloadIndex = 1
            else
                payloadIndex = 0
            // For example, a DorvaTia with showPrompt false and no PendingPaymentScreen on the
            // stack gives [PendingPaymentScreen, NorvaNixKey].
            if (target is DorvaTia && payloadIndex != 0) {
                add(PendingPaymentScreen)
            }
            if (target is Ecr17Payment && showPrompt) {
                add(Ecr17ListeningRoute)
            }
            // NorvaNixKey is always last, e.g. Ecr17Payment with showPrompt gives
            // [Ecr17ListeningRoute, NorvaNixKey].
            add(NorvaNixKey(target, true))
        }
        // launch returns at once, so invoke completes before execute finishes, and a failure
        // inside execute never reaches the caller of invoke.
        owner.scope.launch {
            SubmitItemsAction(owner, showPrompt, stackItems).execute()
        }
    }
}
