/*
 * Works out a target route and compares it with backstack.l(). The target is PendingPaymentScreen
 * when the presenter reports pending payment enabled, and otherwise the resolver's state. Only
 * when the two differ does it call backstack.j with 0 and a one-entry list holding the target.
 */
package app.actions

import navigator.AppNavigator
import app.dorvatia.PendingPaymentScreen
import java.util.LinkedList
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class PushTopItemAction(
    private val navigator: AppNavigator,
) : AppAction {

    override suspend fun execute() {
        val activity = navigator.activityFlow.filterNotNull().first()
        val backstack = activity.backstack

        val target =
            if (navigator.presenter.isPendingPaymentEnabled()) {
                PendingPaymentScreen
            } else {
                navigator.rootKeyResolver.resolveState()
            }

        val top: FragmentDestination = backstack.l()
        if (top != target) {
            val list = ArrayList<FragmentDestination>()
            list.add(target)
            backstack.j(
                e3.g(LinkedList(list)),
                0
            )
        }
    }
}
