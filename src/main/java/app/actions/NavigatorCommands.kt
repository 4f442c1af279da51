package app.actions

import app.dorvatia.PendingPaymentScreen
import app.onlinepayment.request.OnlinePaymentRequest
import app.payment.Payment
import kotlinx.coroutines.launch
import navigator.AppNavigator

// The navigator's screen commands as CalculatorViewModel and SelectTransactionTagsViewModel call them; each runs its command class in the navigator's scope.

/** Tag selection for [payment] (LaunchSubmitAction); [force] also stacks the pending/listening screens it would skip. */
fun AppNavigator.openTagSelection(payment: Payment, force: Boolean) {
    scope.launch { LaunchSubmitAction(this@openTagSelection, force, payment).execute() }
}

/** The tip screen for [payment] (RequestLauncher). */
internal fun AppNavigator.openTipScreen(payment: Payment, showPrompt: Boolean) {
    scope.launch { RequestLauncher(this@openTipScreen, showPrompt, payment)() }
}

/** The online (QR) payment of [request] (AddItemsAction). */
fun AppNavigator.openOnlinePayment(request: OnlinePaymentRequest) {
    scope.launch { AddItemsAction(this@openOnlinePayment, request).execute() }
}

/** Back to the home screen alone (ClearAllAction). */
fun AppNavigator.navigateToHome() {
    scope.launch { ClearAllAction(this@navigateToHome).execute() }
}

/** The payment-progress dialog over the current screen, shown before a sale starts (PendingPaymentScreen). */
fun AppNavigator.showPaymentProgress() = navigate(PendingPaymentScreen)

/** The add-tip screen for a checkout total of [amountCents] (DelayedSignalPoster pushes AddTipKey). */
suspend fun AppNavigator.showAddTip(amountCents: Long) = DelayedSignalPoster(this, amountCents)()
