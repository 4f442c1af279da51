/*
 * Chooses the routes for submitting a payment from three inputs: the payment's type, the force
 * flag, and whether PendingPaymentScreen is already in the backstack snapshot. It then runs
 * SubmitItemsAction with those routes in the navigator's scope, and force also decides whether the
 * stack is replaced.
 */
package app.actions

import navigator.AppNavigator
import app.payment.DorvaTia
import app.payment.Ecr17Payment
import app.payment.Payment
import listening.Ecr17ListeningRoute
import app.dorvatia.PendingPaymentScreen
import selecttags.SelectTransactionTagsKey
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class LaunchSubmitAction(
    private val navigator: AppNavigator,
    private val force: Boolean,
    private val source: Payment,
) : AppAction {

    override suspend fun execute() {
        val activity = navigator.activityFlow.filterNotNull().first()
        val backstack = activity.backstack
        val routes = buildList<FragmentDestination> {
            val snapshot = backstack.f()
            val pendingPaymentPresent = snapshot.a.contains(PendingPaymentScreen)
            // True only when PendingPaymentScreen is already present and force is false, so a
            // DorvaTia payment gets no second PendingPaymentScreen; for example, DorvaTia with the
            // screen present and force false gives just [SelectTransactionTagsKey(source)].
            val disableHome =  pendingPaymentPresent && force.not()

            if (source is DorvaTia && disableHome.not()) add(PendingPaymentScreen)
            if (source is Ecr17Payment && force) add(Ecr17ListeningRoute)

            // Tag selection is always last. For example, DorvaTia with no pending screen
            // gives [PendingPaymentScreen, SelectTransactionTagsKey].
            add(SelectTransactionTagsKey(source))
        }

        // Launched in the navigator's scope, so execute returns before the submit finishes.
        navigator.scope.launch {
            SubmitItemsAction(
                navigator = navigator,
                replace = force,
                items = routes,
            ).execute()
        }
    }
}
