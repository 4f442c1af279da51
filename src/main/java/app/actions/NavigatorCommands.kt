package app.actions

import app.calculator.ResultSignal
import app.dorvatia.PendingPaymentScreen
import app.payment3.PaymentModeKey
import app.onlinepayment.request.OnlinePaymentRequest
import app.login.events.LoginAction
import app.payment.CalculatorTransaction
import app.payment.Payment
import app.settings.UserDetailsHelpers
import app.util.ParcelAndLogUtils
import app.callbacks.AnalyticsLogger
import eu.sydania.lite.common.core.PaymentTransactionManager
import eu.sydania.lite.common.data.domain.UserDetails
import app.payment.TransactionRequest
import recovery.PaymentRecoveryArgs
import transactionslist.TransactionsListScreen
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

/** The card screen for [request], over the screens its payment mode keeps (DispatchPaymentAction). */
fun AppNavigator.openTapCard(request: TransactionRequest) {
    scope.launch { DispatchPaymentAction(this@openTapCard, request)() }
}

/** Back to the home screen alone (ClearAllAction). */
fun AppNavigator.navigateToHome() {
    scope.launch { ClearAllAction(this@navigateToHome).execute() }
}

/** The payment-progress dialog over the current screen, shown before a sale starts (PendingPaymentScreen). */
fun AppNavigator.showPaymentProgress() = navigate(PendingPaymentScreen)

/** A sale's first screen, as the keypad's charge key and the cart bar's pay submit it (CalculatorViewModel.submitTransaction). */
fun AppNavigator.submitSale(transaction: CalculatorTransaction, userDetails: UserDetails, paymentsManager: PaymentTransactionManager) {
    // The order decides the first screen. Tag selection takes priority over the tip screen,
    // which takes priority over online payment; a direct payment starts only when none of them
    // applies.
    if (UserDetailsHelpers.hasSelectionTags(userDetails)) {
        openTagSelection(transaction, false)
    } else if (UserDetailsHelpers.shouldShowTipScreen(userDetails) &&
        ParcelAndLogUtils.isPendingAck(transaction)
    ) {
        openTipScreen(transaction, false)
    } else if (ParcelAndLogUtils.isFlagged(transaction)) {
        openOnlinePayment(AnalyticsLogger.toOnlineRequest(transaction))
    } else {
        // The progress screen is opened before the payment is started.
        showPaymentProgress()
        paymentsManager.startSale(transaction)
    }
}

/** The add-tip screen for a checkout total of [amountCents] (DelayedSignalPoster pushes AddTipKey). */
suspend fun AppNavigator.showAddTip(amountCents: Long) = DelayedSignalPoster(this, amountCents)()

/** The calculator's device-mode link: the payment-mode screen (PaymentModeKey). */
fun AppNavigator.openDeviceMode() = navigate(PaymentModeKey)

/** The calculator's amount: the amount keypad (ResultSignal), as the catalog's insert-amount item opens it; [amountCents] stays on the keypad's state. */
@Suppress("UNUSED_PARAMETER")
fun AppNavigator.openAmount(amountCents: Long) = navigate(ResultSignal(false))

/**
 * The split of an order (CalculatorActionHandler): no split screen exists (app.split), so it opens the nearest one that
 * serves the job, the amount keypad, where each part is charged and the result screen records it in the split order.
 */
fun AppNavigator.openSplitPayment() = navigate(ResultSignal(false))

/** The checkout's "add items": the checkout opens over the catalog or keypad, so it goes back to it. */
fun AppNavigator.openAddItems() = navigateBack()

/** The login screen for [action] (the transaction details' direct refund): LoginKey(action) in place of the stack (SetSelectionAction). */
fun AppNavigator.openLoginForAction(action: LoginAction) {
    scope.launch { SetSelectionAction(this@openLoginForAction, action).execute() }
}

/**
 * The next part of an equal split (the result screen): no split screen exists, so it goes back to the nearest one that serves
 * the job, the amount keypad alone (ClearAllAction), where the part is charged.
 */
fun AppNavigator.chargeNextSplit() = navigateToHome()

/** A fully paid split order (the result screen): no split screen exists, so back to the amount keypad alone, as [chargeNextSplit]. */
fun AppNavigator.completeSplitOrder() = navigateToHome()

/** The split order's overview: no split screen exists, so the nearest one that shows the order's payments, the transactions list. */
fun AppNavigator.openSplitOverview() = navigate(TransactionsListScreen)

/**
 * The pay-online recovery of a failed card payment (the result screen): the online (QR) payment of what the card left unpaid,
 * carrying the failure it recovers.
 */
fun AppNavigator.openPaymentRecovery(args: PaymentRecoveryArgs) = openOnlinePayment(
    OnlinePaymentRequest(
        amountCents = args.primaryAmountMinor - args.primaryChargedCents,
        tipCents = 0L,
        triggerReason = "failure_recovery",
        recoveryId = args.failedTransaction.receiptId(),
        webToAppRequest = args.wtaSaleData,
        previousFailure = args.failedTransaction,
    )
)
