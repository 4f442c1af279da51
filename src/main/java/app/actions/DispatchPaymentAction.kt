/*
 * Sends a transaction request to the card-tap screen once an activity is available. The first
 * matching case picks the stack: a deeplink request replaces it with the card screen alone, and
 * enabled ECR listening or pending payment (checked in that order) puts their own screen before
 * the card screen. Otherwise the current stack is kept and the card screen is appended.
 */
package app.actions

import navigator.AppNavigator
import app.payment.TransactionRequest
import app.ui.lambdas.DispatchLambda
import app.dorvatia.PendingPaymentScreen
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import listening.Ecr17ListeningRoute
import net.selrelio.builder.StackUtils
import tapcard.TapCardKey

internal class DispatchPaymentAction(
    private val holder: AppNavigator,
    private val item: TransactionRequest
) {
    suspend operator fun invoke() {
        // Suspends until the flow emits a non-null activity context, then works on that context's
        // backstack.
        val backstack = holder.activityFlow.filterNotNull().first().backstack
        if (item.isDeeplink()) {
            backstack.navigate(next = StackUtils[TapCardKey(item)], direction = 1)
        } else if (holder.presenter.isEcrListeningEnabled()) {
            val listeningFollowUp = TapCardKey(item)
            backstack.navigate(next = StackUtils[Ecr17ListeningRoute, listeningFollowUp], direction = 1)
        } else if (holder.presenter.isPendingPaymentEnabled()) {
            val pendingFollowUp = TapCardKey(item)
            backstack.navigate(next = StackUtils[PendingPaymentScreen, pendingFollowUp], direction = 1)
        } else {
            // keep the current stack, drop matching entries and append the card screen
            val next = StackUtils.builder(backstack.getStack())
            next.removeAll(DispatchLambda(6))
            next.add(TapCardKey(item))

            backstack.navigate(next = next.build(), direction = 1)
        }
    }
}
