/*
 * Holds the calculator keypad's state and turns its actions into state changes, navigation and
 * sale submissions. Keypad buttons, hardware keys and payment-sheet callbacks all go through
 * handleAction, which edits the internal stateFlow with atomic update calls. observeState combines
 * that flow with the user details, a pending BeepEvent and the tip manager's mode, adding the
 * deposit flags and the tip delay on every emission. Flows subscribed in init reset the amount
 * after each transaction result and keep the time-sync and feature flags current. Sales leave
 * through submitTransaction, which hands them to the navigator's submitSale together with the
 * current user details.
 */
package app.calculator

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.utf16CodePoint
import androidx.lifecycle.viewModelScope
import navigator.AppNavigator
import app.base.BaseViewModel
import app.base.BeepEvent
import app.cart.CartState
import app.config.ConfigUpdateManager
import app.addtip.TipManager
import deeplink.DeeplinkViewModel
import app.home.transactions.AnalyticsLogger
import app.login.LoginKey
import app.login.events.LoginAction
import app.onlinepayment.qr.OnlinePaymentAnalytics
import app.payment.CalculatorTransaction
import app.payment.ErrorPresenter
import app.receipt.ErrorType
import app.remoteconfig.RemoteConfigRepository
import app.settings.UserDataRepository
import app.model.Amount
import app.model.Percent
import app.analytics.logEvent
import app.actions.openDeviceMode
import app.actions.submitSale
import app.actions.openAmount
import app.actions.showAddTip
import app.ui.lambdas.ActionDispatcher2
import app.calculator.model.AddToCart
import app.util.ParcelAndLogUtils
import calculator.logic.hasValidAmount
import calculator.logic.tipAmount
import calculator.ui.CalculatorAction
import calculator.ui.CalculatorButton
import calculator.ui.CalculatorState
import calculator.ui.FiniteDelay
import calculator.ui.InfiniteDelay
import calculator.ui.UnlimitedDelay
import checks.AppLogger
import eu.sydania.lite.common.core.AlertController
import eu.sydania.lite.common.core.ClickEnabler
import eu.sydania.lite.common.core.CurrencyFormatter
import eu.sydania.lite.common.core.DeviceInfoProvider
import eu.sydania.lite.common.core.KitchenTicketService
import eu.sydania.lite.common.core.OrderDependencies
import eu.sydania.lite.common.core.PaymentTransactionManager
import eu.sydania.lite.common.data.domain.TipsType
import eu.sydania.lite.common.data.domain.UserDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Builds the initial state in createInitialState before any flow is collected.
 * transactionPostResultHelper, deviceTimeSyncChecker and catalogRepository are not stored: they
 * are used only there or in init.
 */
class CalculatorViewModel(
    private val sydaniaNavigator: AppNavigator,
    internal val alertPresenter: AlertController,
    private val userDetailsStore: UserDataRepository,
    internal val homeAnalytics: AnalyticsLogger,
    private val onlinePaymentAnalytics: OnlinePaymentAnalytics,
    private val paymentsManager: PaymentTransactionManager,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val userFeaturesHelper: ErrorPresenter,
    private val tipManager: TipManager,
    transactionPostResultHelper: DeeplinkViewModel,
    private val transactionAbortHelper: ConfigUpdateManager,
    deviceTimeSyncChecker: KitchenTicketService,
    internal val remoteConfigHelper: RemoteConfigRepository,
    internal val currencyFormatter: CurrencyFormatter,
    internal val cart: CartState,
    catalogRepository: ErrorPresenter,
    internal val splitFlowCoordinator: OrderDependencies,
) : BaseViewModel<CalculatorState>(
    initialState = createInitialState(
        userDetailsStore,
        deviceInfoProvider,
        deviceTimeSyncChecker,
        catalogRepository,
        userFeaturesHelper
    )

) {
    /**
     * One ClickEnabler shared by the charge and split clicks, each passed with its own analytics
     * event name.
     */
    private val clickGate = ClickEnabler()

    /** The texts of the dialogs the state asks for (ActionDispatcher2 kind 12). */
    internal val messages = CalculatorMessages(alertPresenter) { currentState().depositEnabled }
    /**
     * Null until a BeepEvent is set. When the combined flow sees one, it hands consume a lambda
     * that runs ActionDispatcher2 kind 13 with the state of that emission.
     */
    private val pendingTransaction = MutableStateFlow<BeepEvent?>(null)

    /**
     * The editable part of the state, seeded with the base class's initialState. isDepositAllowed,
     * depositEnabled and tipDelay are written here only at creation, because uiState recomputes
     * them.
     */
    internal val stateFlow = MutableStateFlow(initialState)

    init {
        // Launched in viewModelScope, so the cart may finish clearing after init has returned.
        viewModelScope.launch {
            cart.clear()
        }

        // Each transaction result, whatever its value, resets the keypad to the default text and
        // zero cents. The default text is "0.00" or "0", chosen from the current isDepositAllowed.
        transactionPostResultHelper.transactionResults
            .onEach { _ ->
                stateFlow.update { state ->
                    state.copy(amountText = defaultAmountText(currentState().isDepositAllowed), amountCents = 0L)
                }
            }
            .launchIn(viewModelScope)

        // asStateFlow emits the current value on collection, so isTimeSynced is refreshed at once;
        // it is the inverse of the out-of-sync flag.
        deviceTimeSyncChecker.isOutOfSync.asStateFlow()
            .onEach { outOfSync ->
                stateFlow.update { state -> state.copy(isTimeSynced = !outOfSync) }
            }
            .launchIn(viewModelScope)

        // The event's payload is ignored. Both flags are re-read from features() on each event.
        userFeaturesHelper.featuresChanged
            .onEach { _ ->
                stateFlow.update { state ->
                    state.copy(
                        isSplitPaymentEnabled = userFeaturesHelper.features().isSplitPaymentEnabled,
                        isOnlinePaymentEnabled = userFeaturesHelper.features().isOnlinePaymentEnabled,
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * uiState is a property declared below. It is initialized with the object, before any caller
     * can reach this method.
     */
    override fun observeState(): Flow<CalculatorState> = uiState

    /**
     * combine emits only after each of the four sources has emitted once, then again on any
     * change. Each emission rebuilds the derived fields from scratch, so they always follow the
     * latest user details and tip mode.
     */
    private val uiState: Flow<CalculatorState> = combine(
        stateFlow,
        userDetailsStore.userDetailsFlow,
        pendingTransaction,
        tipManager.tipMode.asStateFlow()
    ) { state, userDetails: UserDetails, callback, paymentMode ->

        callback?.consume { ActionDispatcher2(13, this@CalculatorViewModel, state)() }

        // The tip settings come from the latest user details, not from the state, so a settings
        // change re-evaluates tipDelay right away.
        val tip = userDetails.getTipSettings()

        state.copy(
            isDepositAllowed = ErrorType.isDepositAllowed(userDetails, deviceInfoProvider),
            depositEnabled = userDetails.depositEnabled,
            tipDelay = if (tip.tipsType == TipsType.Optional && !state.showProductCategories) {
                // A tip prompt applies only when tips are Optional and product categories are
                // hidden. In negative (deposit) mode it carries no tip value and uses
                // checkExchangeSeen false, unlike the true of the other InfiniteDelay cases.
                if (state.isNegativeMode) {
                    InfiniteDelay(checkExchangeSeen = false)
                } else {
                    // No tip mode has been chosen yet, so the tip stays open.
                    if (paymentMode == null) {
                        InfiniteDelay(true)
                    } else if (paymentMode is Amount || paymentMode is Percent) {
                        // Only Amount and Percent modes produce a concrete tip. It is
                        // recomputed from the current amountCents on each emission.
                        FiniteDelay(
                            amountValue = paymentMode.amountFor(state.amountCents),
                            percentValue = paymentMode.percentOf(state.amountCents).toDouble()
                        )
                    } else {
                        // Any tip mode other than Amount or Percent yields no concrete tip value.
                        InfiniteDelay(true)
                    }
                }
            } else {
                // The tips type is not Optional, or categories are shown. ChargeConfirmed counts
                // UnlimitedDelay as a zero tip.
                UnlimitedDelay
            },
        )
    }

    /**
     * The single entry point for keypad, key and sheet events. Most branches read currentState()
     * afresh rather than holding one snapshot.
     */
    fun handleAction(action: CalculatorAction) {
        when (action) {
            is CalculatorAction.ButtonClicked -> {
                val button = action.button
                // Logged before the text is edited, so rejected presses are tracked too.
                homeAnalytics.tracker.logEvent("calculator_click_button", "calculator_button" to button.label)
                val amountText = currentState().amountText
                // isDepositAllowed selects fixed two-decimal entry; otherwise the entry is free
                // text with an optional point.
                val newText = if (currentState().isDepositAllowed) {
                    // Fixed two-decimal entry: digits shift in from the right.
                    when (button) {
                        CalculatorButton.One, CalculatorButton.Two, CalculatorButton.Three, CalculatorButton.Four,
                        CalculatorButton.Five, CalculatorButton.Six, CalculatorButton.Seven, CalculatorButton.Eight,
                        CalculatorButton.Nine, CalculatorButton.Zero, CalculatorButton.DoubleZero -> {
                            // Leading zeros are counted, so "0.00" already uses 3 of the 8 digits.
                            // A press that would exceed 8 digits leaves the text unchanged.
                            val digits = amountText.filter { it.isDigit() }
                            if (button.label.length + digits.length <= 8) {
                                // Example: "1.23" plus 4 gives "123" then "1234", which becomes
                                // "12.34". "0.00" plus 5 trims to "", becomes "5", is padded to
                                // "005" and gives "0.05".
                                val padded = (digits.trimStart('0') + button.label).padStart(3, '0')
                                padded.dropLast(2) + "." + padded.substring(padded.length - 2)
                            } else {
                                amountText
                            }
                        }

                        // The point is fixed in this mode, so Decimal changes nothing.
                        CalculatorButton.Decimal -> amountText
                        CalculatorButton.Backspace -> {
                            // Example: "12.34" becomes "1234", then "123", then "1.23". "0.05"
                            // becomes "00", is padded to "000" and gives "0.00".
                            val padded = amountText.filter { it.isDigit() }.dropLast(1).padStart(3, '0')
                            padded.dropLast(2) + "." + padded.substring(padded.length - 2)
                        }
                    }
                } else {
                    // Free entry: at most six integer digits and two decimals.
                    val parts = amountText.split(".")
                    // parts has size 2 only when the text contains exactly one point.
                    val hasDecimal = parts.size == 2
                    when (button) {
                        CalculatorButton.One, CalculatorButton.Two, CalculatorButton.Three, CalculatorButton.Four,
                        CalculatorButton.Five, CalculatorButton.Six, CalculatorButton.Seven, CalculatorButton.Eight,
                        CalculatorButton.Nine, CalculatorButton.Zero -> {
                            // No digit is accepted once two decimals have been typed.
                            if ((if (hasDecimal) parts[1].length else 0) != 2) {
                                // The default "0" is replaced by the first digit rather than
                                // extended, so no leading zero is kept.
                                if (amountText != defaultAmountText(currentState().isDepositAllowed)) {
                                    // Without a point, the text stops at 6 characters, which caps
                                    // the integer part. After a point, digits append until the
                                    // two-decimal check above stops them.
                                    if (hasDecimal || amountText.length != 6) amountText + button.label else amountText
                                } else {
                                    button.label
                                }
                            } else {
                                amountText
                            }
                        }

                        // Only one point is allowed. "12" becomes "12.", which parses as 1200
                        // cents.
                        CalculatorButton.Decimal -> if (!hasDecimal) amountText + "." else amountText
                        // DoubleZero is ignored in free entry.
                        CalculatorButton.DoubleZero -> amountText
                        CalculatorButton.Backspace -> {
                            // Removing the last character falls back to the default text, never to
                            // an empty string that toLong below would reject.
                            if (amountText.length > 1) {
                                amountText.dropLast(1)
                            } else {
                                defaultAmountText(currentState().isDepositAllowed)
                            }
                        }
                    }
                }
                // Example: "12.5" has one decimal, so cents are 5 × 10 = 50 and the total is 12 ×
                // 100 + 50 = 1250. "12." has an empty decimal part and gives 1200.
                val parts = newText.split(".")
                val decimals = if (parts.size == 2) parts[1].length else 0
                val cents = when (decimals) {
                    1 -> parts[1].toInt() * 10
                    2 -> parts[1].toInt()
                    else -> 0
                }
                val amountCents = parts[0].toLong() * 100 + cents
                stateFlow.update { it.copy(amountText = newText, amountCents = amountCents) }
            }

            CalculatorAction.Clear -> {
                // Clear keeps isNegativeMode and the description, and resets only the amount.
                stateFlow.update {
                    it.copy(amountText = defaultAmountText(currentState().isDepositAllowed), amountCents = 0L)
                }
            }

            // The long press is logged whatever the outcome, but it toggles negative mode only
            // when deposits are enabled.
            CalculatorAction.ZeroLongClicked -> {
                val depositEnabled = currentState().depositEnabled
                val negative = currentState().isNegativeMode
                homeAnalytics.tracker.logEvent(
                    "calculator_long_click_zero",
                    "deposit_enabled" to depositEnabled.toString(),
                    "current_negative_amount_state" to negative.toString()
                )
                // Negative (deposit) amounts are for businesses with deposits on; the long press switches the mode.
                if (depositEnabled) stateFlow.update { it.copy(isNegativeMode = !negative) }
            }

            CalculatorAction.DeviceModeClicked -> {
                homeAnalytics.tracker.logEvent("calculator_go_to_device_mode_screen")
                sydaniaNavigator.openDeviceMode()
            }

            CalculatorAction.AmountClicked -> {
                sydaniaNavigator.openAmount(currentState().amountCents)
            }

            CalculatorAction.ChargeLongClicked -> {
                // The online sheet opens only for a valid, positive amount outside listening modes
                // and with no product categories shown.
                if (currentState().isOnlinePaymentEnabled && currentState().hasValidAmount() &&
                    !currentState().isNegativeMode &&
                    !(userFeaturesHelper.isListeningMode() || userFeaturesHelper.isRemoteListeningMode()) &&
                    !currentState().showProductCategories
                ) {
                    val state = currentState()
                    val total = state.tipAmount() + state.amountCents
                    val minimum = remoteConfigHelper.getConfig().minOnlinePaymentAmount
                    // Example: with a minimum of 100, a total of 50 shows the popup, while a total
                    // of exactly 1 cent opens the dialog.
                    if (total < minimum && total != 1L) {
                        alertPresenter.showMinAmountPopup(currencyFormatter.format(minimum))
                    } else {
                        onlinePaymentAnalytics.logEntryShown("calculator_long_press")
                        stateFlow.update { it.copy(showOnlinePaymentDialog = true) }
                    }
                }
            }

            CalculatorAction.LongPressDismissed -> {
                stateFlow.update { it.copy(showOnlinePaymentDialog = false) }
            }

            is CalculatorAction.OnlinePaymentConfirmed -> {
                // The dialog is closed before the guard, so it closes even when nothing is
                // submitted.
                stateFlow.update { it.copy(showOnlinePaymentDialog = false) }
                // Rechecked at confirm time, so an amount cleared or switched to negative since
                // the long press submits nothing.
                if (!currentState().hasValidAmount() || currentState().isNegativeMode) {
                    return
                }
                onlinePaymentAnalytics.logEntrySelected("calculator_long_press")
                val amount = currentState().amountCents
                val tipAmount = currentState().tipAmount()
                submitTransaction(CalculatorTransaction(amountCents = amount, tipCents = tipAmount, isOnlinePayment = true))
            }

            CalculatorAction.TipClicked -> {
                // The add-tip screen for the amount at tap time, as the checkout's Tip row opens it; it sets tipMode.
                val amountCents = currentState().amountCents
                // The amount is read before the launch, so later keypad edits do not change what
                // the tip screen receives.
                sydaniaNavigator.scope.launch { sydaniaNavigator.showAddTip(amountCents) }
            }

            is CalculatorAction.ChargeClicked -> {
                // In either listening mode, the state gets a BeepEvent that says whether the mode
                // is remote, and no sale is made.
                if (userFeaturesHelper.isListeningMode() || userFeaturesHelper.isRemoteListeningMode()) {
                    stateFlow.update {
                        it.copy(listeningModeEvent = BeepEvent(userFeaturesHelper.isRemoteListeningMode()))
                    }
                    AppLogger.debug("Listening payment mode, not making sale")
                    return
                }
                clickGate.handleClick("calculator_click_cta", ActionDispatcher2(12, this, AddToCart(currentState().description)))
            }

            CalculatorAction.DirectPaymentClicked -> sydaniaNavigator.navigate(LoginKey(LoginAction.DirectPayment))

            // The tip is taken from tipDelay and counts only for FiniteDelay. Every other delay
            // gives 0.
            CalculatorAction.ChargeConfirmed -> {
                val tipDelay = currentState().tipDelay
                val tipAmount = when (tipDelay) {
                    UnlimitedDelay, is InfiniteDelay -> 0L
                    is FiniteDelay -> tipDelay.amountValue
                }
                // Negative mode negates the amount: 1250 cents is submitted as -1250.
                val amount = if (currentState().isNegativeMode) {
                    -currentState().amountCents
                } else {
                    currentState().amountCents
                }
                submitTransaction(CalculatorTransaction(amountCents = amount, tipCents = tipAmount, isOnlinePayment = false))
            }

            is CalculatorAction.CategorySelected -> {
                stateFlow.update { it.copy(selectedCategoryName = action.name) }
            }

            CalculatorAction.SplitClicked -> {
                clickGate.handleClick("calculator_click_split", CalculatorActionHandler(this, 0))
            }

            is CalculatorAction.DescriptionChanged -> stateFlow.update { it.copy(description = action.description) }
        }
    }

    /**
     * A hardware key on the keypad screen (CalculatorScreen), unless the description field has focus: a digit, the
     * point and backspace act as their keys, Enter as the charge; true when the key was taken.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onKeyEvent(event: KeyEvent, state: CalculatorState, descriptionFocused: Boolean): Boolean {
        // Only key-down events are handled, so a press is not applied twice on release.
        if (descriptionFocused || event.type != KeyEventType.KeyDown) return false
        // The typed character is matched against button labels, so digit and point keys map by
        // their text rather than their key code.
        val typed = event.utf16CodePoint.toChar().toString()
        val action = when (event.key) {
            // Enter and numpad Enter run the same ChargeClicked path as the on-screen button,
            // including the listening-mode check.
            Key.Enter, Key.NumPadEnter -> CalculatorAction.ChargeClicked
            Key.Backspace -> CalculatorAction.ButtonClicked(CalculatorButton.Backspace)
            else -> CalculatorButton.entries.firstOrNull { it.label == typed }?.let { CalculatorAction.ButtonClicked(it) } ?: return false
        }
        // Keys without a matching label have already returned false above, leaving the event to
        // other handlers.
        handleAction(action)
        return true
    }

    /** The card choice of the payment-method sheet that the charge's long press opens: the sheet closes, the card sale starts. */
    @Suppress("UNUSED_PARAMETER")
    fun onFirstPaymentMethodSelected(state: CalculatorState) {
        // Closes the sheet first, then runs the card charge with the current amount and tip.
        handleAction(CalculatorAction.LongPressDismissed)
        handleAction(CalculatorAction.ChargeConfirmed)
    }

    /** The online choice of that sheet. */
    @Suppress("UNUSED_PARAMETER")
    fun onSecondPaymentMethodSelected(state: CalculatorState) = handleAction(CalculatorAction.OnlinePaymentConfirmed)

    /**
     * Closes the payment-method sheet without starting a sale.
     */
    fun dismissPaymentMethodChooser() = handleAction(CalculatorAction.LongPressDismissed)

    fun submitTransaction(transaction: CalculatorTransaction) {
        // markIdle runs only for transactions that ParcelAndLogUtils does not flag.
        if (!ParcelAndLogUtils.isFlagged(transaction)) {
            transactionAbortHelper.markIdle()
        }
        // User details are fetched at submit time rather than taken from the state.
        sydaniaNavigator.submitSale(transaction, userDetailsStore.getCurrentUserDetails(), paymentsManager)
    }

    companion object {
        /**
         * The shape of this text matters: free entry compares against "0" to replace it with the
         * first digit, and fixed entry needs the ".00" tail.
         */
        internal fun defaultAmountText(isDepositAllowed: Boolean): String =
            if (isDepositAllowed) "0.00" else "0"

        private fun createInitialState(
            userDetailsStore: UserDataRepository,
            deviceInfoProvider: DeviceInfoProvider,
            deviceTimeSyncChecker: KitchenTicketService,
            catalogRepository: ErrorPresenter,
            userFeaturesHelper: ErrorPresenter,
        ): CalculatorState {
            // Read synchronously, before any flow is subscribed.
            val userDetails = userDetailsStore.getCurrentUserDetails()
            val isDepositAllowed = ErrorType.isDepositAllowed(userDetails, deviceInfoProvider)
            // tipDelay starts as UnlimitedDelay until uiState computes it. isTimeSynced starts
            // from the checker's current value.
            return CalculatorState(
                amountText = defaultAmountText(isDepositAllowed),
                amountCents = 0L,
                isDepositAllowed = isDepositAllowed,
                depositEnabled = userDetails.depositEnabled,
                tipDelay = UnlimitedDelay,
                isTimeSynced = !(deviceTimeSyncChecker.isOutOfSync.value),
                showProductCategories = catalogRepository.hasCatalog(),
                selectedCategoryName = "",
                isQrLogoVisible = true,
                isSplitPaymentEnabled = userFeaturesHelper.features()
                    .isSplitPaymentEnabled,
                isOnlinePaymentEnabled = userFeaturesHelper.features()
                    .isOnlinePaymentEnabled,
            )
        }
    }
}
