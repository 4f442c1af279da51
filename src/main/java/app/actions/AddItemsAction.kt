/*
 * Waits for the first non-null activity, then removes every OnlineQrKey from the value e3.g.a
 * builds from backstack.f(), adds an OnlineQrKey wrapping item, and passes the result to
 * backstack.j with 0.
 */
package app.actions

import navigator.AppNavigator
import app.onlinepayment.request.OnlinePaymentRequest
import app.onlinepayment.qr.OnlineQrKey
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class AddItemsAction(
    private val navigator: AppNavigator,
    private val item: OnlinePaymentRequest
) : AppAction {
    override suspend fun execute() {
        val activity = navigator.activityFlow.filterNotNull().first()
        val current = activity.backstack.f()
        val newBase = e3.g.a(current)
        newBase.removeAll { it is OnlineQrKey }

        newBase.a.add(OnlineQrKey(item))

        activity.backstack.j(newBase.a(), 0)
    }
}
