/*
 * Runs one of several UI callbacks chosen by caseIndex, casting payload and extra to whatever
 * types that branch needs. Most branches act through a view model, a state holder or a plain
 * lambda and return Unit. Cases 8 and 10 instead return a built String for logging. The caller
 * must pair each index with matching argument types, since a mismatch throws ClassCastException
 * inside invoke.
 */
package app.ui.lambdas

import android.net.Uri
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue
import app.checkout2.ConfirmRemoveAll
import app.analytics.logEvent
import app.calculator.CalculatorViewModel
import app.calculator.model.AddToCart
import calculator.ui.CalculatorState
import calculator.logic.hasValidAmount
import calculator.logic.tipAmount
import app.catalog.ui.ItemSelected
import app.catalog.ui.TransactionDescriptor
import app.checkout.CheckoutViewModel
import util.toAnalyticsValue
import deeplink.TransactionDeeplinkHandler
import app.devicecheck.DeviceCheckStep
import app.dialog.ErrorDialogState
import app.keypad.KeypadBackspace
import app.keypad.KeypadDigit
import app.keypad.KeypadDoubleZero
import checks.log
import app.main.state.AuthUsingPassword
import app.model.CatalogItem
import app.model.CatalogSubMenu
import app.model.CustomItem
import app.payment.CalculatorTransaction
import app.payment.PaymentAuthData
import app.realtime.RealtimeSocketManager
import app.receipt.Order
import app.routing.paymentScreenFor
import app.norvanix.ClickOption
import app.norvanix.NorvaNixViewModel
import app.customtip.contract.ConfirmTip
import app.uri.queryParameterPairs
import eu.sydania.lite.MainActivity
import eu.sydania.lite.common.core.OrderDependencies
import app.util.ParcelAndLogUtils
import eu.sydania.lite.common.core.SessionState
import eu.sydania.lite.common.core.SplitMode
import eu.sydania.lite.common.core.SyncTransactionResultWorker
import eu.sydania.lite.common.data.domain.LastSuccessfulSaleTransaction
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Dispatches per-case callback invocations. [caseIndex] selects the branch; [payload] and [extra]
 * carry the values the callback works on.
 */
class ActionDispatcher2(val caseIndex: Int, val payload: Any?, val extra: Any?) : Function0<Any> {
    /**
     * The result is Unit for side-effect branches and a String for the message-building ones, so
     * callers that ignore the result can treat every case alike.
     */
    override fun invoke(): Any {
        val p = payload
        val e = extra
        // Cases other than 0 through 18 fall to the final branch, which expects a FocusManager and
        // a callback.
        return when (caseIndex) {
            // Logs a failed easy-login result with the device id map, then only switches loading
            // off and leaves the other UI state fields unchanged.
            0 -> { val viewModel = p as EasyLoginViewModel; viewModel.analytics.logEasyLoginResult(false, deviceIdMap = e as Map<String, String>); viewModel.uiState.update { it.copy(isLoading = false) } }
            // Leading and trailing whitespace is trimmed, so input made only of spaces reaches the
            // callback as an empty string.
            1 -> (p as (String) -> Unit).invoke(((e as MutableState<TextFieldValue>).value).text.trim())
            // The descriptor's item must be a CatalogItem; any other item type throws before the
            // callback runs.
            2 -> (p as (Any) -> Unit).invoke(ItemSelected(((e as TransactionDescriptor).item as CatalogItem).id))
            3 -> (p as (Order) -> Unit).invoke(e as Order)
            4 -> (p as ViewTreeObserver).removeOnGlobalLayoutListener(e as ViewTreeObserver.OnGlobalLayoutListener)
            // The text state is nullable and skipped when null, while the Boolean state is
            // required.
            5 -> { (p as MutableState<String>?)?.let { it.value = "" }; (e as MutableState<Boolean>).let { it.value = false } }
            // Each query pair is renamed with a dl_ prefix, for example ?a=1 becomes dl_a=1. The
            // full link is cut to its first 100 characters, and a missing host is sent as an empty
            // string.
            6 -> { val uri = e as Uri; val viewModel = p as TransactionDeeplinkHandler; val params = uri.queryParameterPairs().map { "dl_${it.first}" to it.second } + ("dl_link" to uri.toString().take(100)); val host = "dl_host" to (uri.host ?: ""); logEvent(viewModel.analytics, "deep_link_abort_response", *(params + host).toTypedArray()) }
            // Only "00" and the backspace label get dedicated events. Any other label goes through
            // toInt, so a non-numeric label throws NumberFormatException.
            7 -> { val d = p as String; val cb = e as (Any) -> Unit; when (d) { "00" -> cb(KeypadDoubleZero); "⌫" -> cb(KeypadBackspace); else -> cb(KeypadDigit(d.toInt())) } }
            // Both timestamps are read as epoch milliseconds and shown in UTC, and cards are cut
            // to their last four characters. The current card may be null and then prints as null.
            8 -> { val last = p as LastSuccessfulSaleTransaction; val current = e as LastSuccessfulSaleTransaction; val lastTime = Instant.fromEpochMilliseconds(last.timestamp).toLocalDateTime(TimeZone.UTC); val lastAmount = last.amountCents; val lastCard = last.cardNumber.takeLast(4); val currentTime = Instant.fromEpochMilliseconds(current.timestamp).toLocalDateTime(TimeZone.UTC); val currentAmount = current.amountCents; val currentCard = current.cardNumber?.takeLast(4); "\n                🔍 Comparing transactions data to check possible duplication:\n                ├─ Last: time=$lastTime, amount=$lastAmount,\n                │        card=$lastCard\n                └─ This: time=$currentTime, amount=$currentAmount,\n                         card=$currentCard\n                ".trimIndent() }
            // Restores the split order from the saved session and resets the in-progress split selection.
            9 -> { val dep = p as OrderDependencies; val state = e as SessionState; val store = dep.order; val orderTotal = state.orderTotalCents; store.orderTotalCents = orderTotal; store.partsCount = state.splitParts; store.orderId = state.orderId; store.payments = state.payments; store.splitMode = SplitMode.None; store.selectedItems = emptyList(); store.currentIndex = 0; store.selectedPartsCount = 0; store.customAmountCents = 0L; val totalTips = store.totalTipsCents(); val paymentsCount = store.payments.size; val orderId = store.orderId; logEvent(dep.analytics.tracker, "split_session_resumed", "order_total_cents" to orderTotal.toString(), "total_tips" to totalTips.toString(), "payments_count" to paymentsCount.toString(), "order_id" to toAnalyticsValue(orderId)); val sync = dep.sync; sync.scope.launch { sync.resume() }; Unit }
            // The retry number is the worker's attempt count plus one, so a count of 0 prints
            // "retry #1".
            10 -> { val worker = p as SyncTransactionResultWorker; "sync transaction failed. retry #${worker.runAttemptCount + 1}. referenceId: ${worker.referenceId}. e: ${(e as Throwable).message}. Worker id: ${worker.id}" }
            // Clears the close job only while it is still the one being awaited.
            11 -> { log("RealtimeSocketManager", 3, "await close", null); val mgr = p as RealtimeSocketManager; val expected = e as Job; do { if (mgr.closeJob.compareAndSet(expected, null)) { mgr.onCloseCompleted(); break } } while (mgr.closeJob.get() == expected); Unit }
            // With a valid amount, category mode adds a signed custom cart item and resets the
            // amount. For example, amount 500 and tip 50 in negative mode give -550. Otherwise a
            // non-negative total below the configured minimum shows the minimum-amount popup,
            // except that a total of exactly 1 passes. Negative mode shows the refund-unavailable
            // dialog instead of submitting. The transaction carries the negated amount and the tip
            // separately.
            12 -> { val vm = p as CalculatorViewModel; if (vm.currentState().hasValidAmount()) { val addsToCart = vm.currentState().showProductCategories; val af = vm.homeAnalytics; val db = vm.stateFlow; if (addsToCart) { val description = (e as AddToCart).description; val sign = if (vm.currentState().isNegativeMode) -1 else 1; val resultNumber = vm.currentState().let { sign * (it.tipAmount() + it.amountCents) }; af.logCalculatorClickCta(resultNumber, null); vm.cart.items.update { items -> items + CustomItem(resultNumber, Random.nextLong().toString(), 1, description) }; db.update { it.copy(amountText = CalculatorViewModel.defaultAmountText(vm.currentState().isDepositAllowed), amountCents = 0L, note = "") } } else { val sc = vm.currentState().let { it.tipAmount() + it.amountCents }; val sl = vm.remoteConfigHelper.getConfig().minimumSaleAmount; if (!vm.currentState().isNegativeMode && sc < sl && sc != 1L) { val old = vm.currencyFormatter.format(sl); af.logCalculatorClickCta(sc, null); vm.alertPresenter.showMinAmountPopup(old) } else { val w = if (vm.currentState().isNegativeMode) -vm.currentState().amountCents else vm.currentState().amountCents; val tip = vm.currentState().tipAmount(); val t = CalculatorTransaction(amountCents = w, tipCents = tip); af.logCalculatorClickCta(w, t.internalSessionId); if (vm.currentState().isNegativeMode) { val message = vm.messages.refundUnavailable(); db.update { it.copy(dialog = ErrorDialogState(message)) } } else vm.submitTransaction(t) } } }; Unit }
            // Resets the amount text using the deposit flag from the given state rather than the
            // current one, and leaves negative mode.
            13 -> (p as CalculatorViewModel).stateFlow.update { it.copy(amountText = CalculatorViewModel.defaultAmountText((e as CalculatorState).isDepositAllowed), amountCents = 0L, isNegativeMode = false) }
            // Wraps the payment auth data in a password-auth event for the activity's view model.
            14 -> { (p as MainActivity).viewModel.onEvent(AuthUsingPassword(e as PaymentAuthData)) }
            15 -> (p as (Any) -> Unit).invoke(e as CatalogSubMenu)
            16 -> (p as (Any) -> Unit).invoke((e as DeviceCheckStep).handler)
            17 -> { (p as CheckoutViewModel).onAction(ConfirmRemoveAll); (e as MutableState<Boolean>).let { it.value = false } }
            // The event is tracked before the tip is applied. A flagged (online) payment navigates
            // to its payment screen; any other is started directly.
            18 -> { val st = p as NorvaNixViewModel; val opt = e as ClickOption; val request = st.saleData; val sid = request.internalSessionId; logEvent(st.homeAnalytics.analytics, "choose_tip_click_option", "percentage" to opt.tipOption.percentage.toString(), "amountCents" to opt.tipOption.amount.toString(), "index" to opt.index.toString(), "internal_session_id" to sid); val outcome = request.withTipCents(opt.tipOption.amount); if (ParcelAndLogUtils.isFlagged(outcome)) st.sydaniaNavigator.navigate(paymentScreenFor(outcome)) else st.paymentsManager.startSale(outcome); Unit }
            else -> { (p as FocusManager).clearFocus(); (e as (Any) -> Unit).invoke(ConfirmTip) }
        }
    }
}
