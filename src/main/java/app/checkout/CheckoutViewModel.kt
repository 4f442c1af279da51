/*
 * Drives the checkout screen. onAction logs an analytics event for every event except description
 * edits, then edits the shared CartState, navigates, or updates a local flow. observeState groups
 * its twelve sources into Triples because the typed combine overloads in kotlinx stop at five
 * flows. Nothing is emitted until every source has produced a value, and each later change
 * rebuilds the whole state through CheckoutDataLoader. Tapping an item's number selects it, and a
 * per-item timer drops the selection three seconds after the last tap.
 */
package app.checkout

import androidx.lifecycle.viewModelScope
import navigator.AppNavigator
import app.base.BeepEvent
import app.base.BaseViewModel
import app.base.ErrorState
import app.home.transactions.AnalyticsLogger
import app.actions.showAddTip
import app.actions.openAddItems
import app.cart.CartState
import app.checkout2.CheckoutEvent
import app.checkout2.CheckoutViewState
import app.checkout2.ClickedAddDiscount
import app.checkout2.ClickedAddItems
import app.checkout2.ClickedAddTip
import app.checkout2.ClickedDepositMinus
import app.checkout2.ClickedDepositPlus
import app.checkout2.ClickedItemMinus
import app.checkout2.ClickedItemNumber
import app.checkout2.ClickedItemPlus
import app.checkout2.ClickedRemoveAll
import app.checkout2.ClickedRemoveDiscount
import app.checkout2.ClickedRemoveTip
import app.checkout2.ConfirmRemoveAll
import app.checkout2.DescriptionTextChanged
import app.checkout2.SetDiscount
import app.checkout2.ToggleDiscountPreset
import app.checkout2.ToggleDiscountType
import app.main.state.Unknown
import app.model.CartItemFromCatalog
import app.model.Amount
import app.model.Percent
import app.remoteconfig.RemoteConfigRepository
import app.settings.UserDetailsStore
import app.analytics.logEvent
import app.util.formatPrice as normalizeNumberInput
import eu.sydania.lite.common.core.LocaleConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.time.Duration.Companion.seconds

/**
 * Until observeState emits, the screen sees loading, a total of 0 and an Unknown business status.
 * The description comes from cart.walletDescription, the same field DescriptionTextChanged writes.
 */
class CheckoutViewModel(
    private val appNavigator: AppNavigator,
    private val userDetailsStore: UserDetailsStore,
    private val cart: CartState,
    private val homeAnalytics: AnalyticsLogger,
    private val localeConfig: LocaleConfig?,
    private val remoteConfigHelper: RemoteConfigRepository

) : BaseViewModel<CheckoutViewState>(
    initialState = CheckoutViewState(
        loading = true,
        description = cart.walletDescription,
        totalAmountCents = 0L,
        businessAuthorizationStatus = Unknown,
    )
) {
    /**
     * Becomes showDeleteAllPopup in the view state; null means no popup.
     */
    private val confirmRemoveAllFlow = MutableStateFlow<ErrorState?>(null)
    /**
     * Becomes showDiscountDialog; ClickedAddDiscount sets it with the total current at tap time.
     */
    private val discountInputFlow = MutableStateFlow<BeepEvent?>(null)
    private val cartDescriptionFlow = MutableStateFlow(cart.walletDescription)
    /**
     * Labels of expanded items.
     */
    private val selectedItemsFlow = MutableStateFlow(setOf<String>())
    /**
     * Keyed by item label; a finished job stays in the map until the next timer for that label
     * replaces it.
     */
    private val itemSelectionTimerJobs = mutableMapOf<String, Job>()

    // Twelve sources, combined in four groups of three.
    override fun observeState(): Flow<CheckoutViewState> = combine(
        combine(
            userDetailsStore.userDetailsFlow,
            cart.itemsFlow,
            confirmRemoveAllFlow,
            ::Triple
        ),

        combine(
            cartDescriptionFlow,
            cart.selectedDiscountFlow.asStateFlow(),
            cart.tipStore.selectedTipFlow.asStateFlow(),
            ::Triple
        ),
        combine(
            cart.totalFlow,
            cart.subTotalFlow,
            cart.discountedTotalFlow,
            ::Triple
        ),
        combine(
            discountInputFlow,
            selectedItemsFlow,
            remoteConfigHelper.configFlow,
            ::Triple
        ),
    ) { first, second, third, fourth ->
        CheckoutDataLoader().load(
            first.first,
            first.second,
            first.third,
            second.first,
            second.second,
            second.third,
            third.first,
            third.second,
            third.third,
            fourth.first,
            fourth.second,
            fourth.third,
        )
    }

    /**
     * State reaches the screen only through the flows observeState combines; no branch sets the
     * view state directly.
     */
    fun onAction(action: CheckoutEvent) {
        when (action) {
            is ClickedItemNumber -> {
                logEvent(homeAnalytics.analytics, "checkout_click_item_number")
                // Selecting starts the timer, but deselecting does not cancel it; that timer later
                // removes a label that is already gone, which changes nothing.
                val itemId = action.cartItem.label()
                if (selectedItemsFlow.value.contains(itemId)) {
                    selectedItemsFlow.update { it - itemId }
                } else {
                    startItemTimerJob(itemId)
                    selectedItemsFlow.update { it + itemId }
                }
            }

            is ClickedItemMinus -> {
                logEvent(homeAnalytics.analytics, "checkout_click_item_minus")
                val quantity = action.cartItem.quantity()
                // Minus and plus restart the item's timer but do not add its label, so an
                // unselected item stays unselected.
                startItemTimerJob(action.cartItem.label())
                val newQuantity = quantity - 1
                val clampedNewQuantity = if (newQuantity < 0) 0 else newQuantity
                val item = action.cartItem
                // Catalog items are updated by id, and depositQuantity steps together with
                // quantity, each clamped at 0: quantity 1 with deposit 0 becomes 0 and 0. Other
                // items are keyed by label and send downloadQuantity = null.
                if (item is CartItemFromCatalog) {
                    val newDownloadQuantity = item.depositQuantity - 1
                    val clampedNewDownloadQuantity =
                        if (newDownloadQuantity < 0) 0 else newDownloadQuantity
                    cart.update(
                        itemId = item.id,
                        quantity = clampedNewQuantity,
                        downloadQuantity = clampedNewDownloadQuantity
                    )
                } else {
                    cart.update(
                        itemId = item.label(),
                        quantity = clampedNewQuantity,
                        downloadQuantity = null
                    )
                }
            }

            is ClickedItemPlus -> {
                val quantity = action.cartItem.quantity()
                startItemTimerJob(action.cartItem.label())
                logEvent(homeAnalytics.analytics, "checkout_click_item_plus")
                // There is no upper bound: quantity 5 becomes 6, and a catalog item's deposit
                // rises by one with it.
                val newQuantity = quantity + 1
                val item = action.cartItem
                if (item is CartItemFromCatalog) {
                    val newDownloadQuantity = item.depositQuantity + 1
                    cart.update(
                        itemId = item.id,
                        quantity = newQuantity,
                        downloadQuantity = newDownloadQuantity
                    )
                } else {
                    cart.update(
                        itemId = item.label(),
                        quantity = newQuantity,
                        downloadQuantity = null
                    )
                }
            }

            is ClickedDepositPlus -> {
                logEvent(homeAnalytics.analytics, "checkout_click_deposit_plus")
                val item = action.cartItem
                // Only CartItemFromCatalog has deposits; for any other item, this branch just logs
                // the event.
                if (item is CartItemFromCatalog) {
                    cart.updateDeposit(
                        depositAmount = item.depositQuantity + 1,
                        itemId = item.id
                    )
                }
            }

            is ClickedDepositMinus -> {
                logEvent(homeAnalytics.analytics, "checkout_click_deposit_minus")
                val item = action.cartItem
                if (item is CartItemFromCatalog) {
                    val newDepositAmount = item.depositQuantity - 1
                    val clampedNewAmount = if (newDepositAmount < 0) 0 else newDepositAmount
                    cart.updateDeposit(
                        depositAmount = clampedNewAmount,
                        itemId = item.id
                    )
                }
            }

            ClickedRemoveAll -> {
                logEvent(homeAnalytics.analytics, "checkout_click_remove_all")
                // tryEmit on a MutableStateFlow never fails, so its result is not checked.
                confirmRemoveAllFlow.tryEmit(ErrorState())
            }

            ClickedAddItems -> {
                logEvent(homeAnalytics.analytics, "checkout_click_add_items")
                appNavigator.openAddItems()
            }

            ConfirmRemoveAll -> {
                logEvent(homeAnalytics.analytics, "checkout_click_confirm_remove_all")
                cart.clear()
            }

            is DescriptionTextChanged -> {
                // The cart field seeds the description of the next view model's initial state, and
                // the flow updates the current screen.
                cart.walletDescription = action.newDescription
                cartDescriptionFlow.update { action.newDescription }
            }

            ClickedAddDiscount -> {
                logEvent(homeAnalytics.analytics, "checkout_click_add_discount")
                // currentState is the last emitted state, so before the first emission the dialog
                // gets a total of 0.
                discountInputFlow.update { BeepEvent(currentState.totalAmountCents) }
            }

            ClickedRemoveDiscount -> {
                logEvent(homeAnalytics.analytics, "checkout_click_remove_discount")
                cart.setDiscount(null)
            }

            is SetDiscount -> {
                logEvent(homeAnalytics.analytics, "checkout_click_discount_popup_cta")
                if (action.isAmount) {
                    val amountCents =
                        (normalizeNumberInput(localeConfig!!, action.text).toDouble() * 100).roundToLong()
                    cart.setDiscount(Amount(amountCents))
                } else {
                    val percent = normalizeNumberInput(localeConfig!!, action.text).toDouble()
                    cart.setDiscount(Percent(percent.roundToInt()))
                }
            }

            is ToggleDiscountPreset -> {
                // Analytics only; the cart is unchanged. A fixedAmountCents of 1000 logs "10.0
                // euro" and a percent of 15 logs "15%".
                val preset = when (val discount = action.preset) {
                    is Amount -> "${discount.fixedAmountCents.toDouble() / 100} euro"
                    is Percent -> "${discount.percent}%"
                    else -> "other"
                }
                logEvent(
                    homeAnalytics.analytics,
                    "checkout_toggle_discount_popup_preset",
                    "preset" to preset
                )
            }

            is ToggleDiscountType -> {
                val type = if (action.isAmount) "amount" else "percent"
                logEvent(
                    homeAnalytics.analytics,
                    "checkout_toggle_discount_popup_type",
                    "type" to type
                )
            }

            ClickedAddTip -> {
                logEvent(homeAnalytics.analytics, "checkout_click_add_tip")
                // The total is read before launching, so the tip screen gets the value at tap
                // time. The coroutine runs in the navigator's scope, so clearing this view model
                // does not cancel it.
                val totalAmountCents = currentState.totalAmountCents
                appNavigator.scope.launch {
                    appNavigator.showAddTip(totalAmountCents)
                }
            }

            ClickedRemoveTip -> {
                logEvent(homeAnalytics.analytics, "checkout_click_remove_tip")
                cart.tipStore.setTip(null)
            }
        }
    }

    // Keeps an item selected for three seconds after its last tap.
    fun startItemTimerJob(itemId: String) {
        // Cancelling first means only the latest timer for a label can remove it.
        itemSelectionTimerJobs[itemId]?.cancel()
        val job = viewModelScope.launch {
            delay(3.seconds)
            selectedItemsFlow.update {
                it - itemId
            }
        }
        itemSelectionTimerJobs[itemId] = job
    }

}
