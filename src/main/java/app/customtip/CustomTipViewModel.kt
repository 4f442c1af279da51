/*
 * Keeps the custom tip screen's state in a MutableStateFlow seeded from initialState, and
 * handleAction rewrites it as the user picks a tip mode, types a value, changes the tipping
 * language, cancels or confirms. observeState merges that flow with the user details and settings
 * flows through StateCombiner. Tip values are Long amounts equal to the typed value times 100, and
 * the stored total is always the sale total plus tipAmount.
 */
package app.customtip

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.action.ActionRunnable2
import navigator.AppNavigator
import app.callbacks.AnalyticsLogger as CallbackAnalyticsLogger
import app.norvanix.ViewModelInitializer
import app.customtip.contract.AmountChanged
import app.customtip.contract.CancelTip
import app.customtip.contract.ConfirmTip
import app.customtip.contract.CustomTipAction
import app.customtip.contract.CustomTipState
import app.customtip.contract.SelectTipType
import app.customtip.contract.StoreChanged
import app.home.transactions.AnalyticsLogger
import app.model.TipMode
import app.base.BaseViewModel
import app.payment.ParcelablePaymentRequest
import app.payment.StateCombiner
import app.receipt.ErrorType
import app.settings.AppSettingsRepository
import app.settings.UserDetailsStore
import eu.sydania.lite.common.core.ClickEnabler
import eu.sydania.lite.common.core.DeviceInfoProvider
import eu.sydania.lite.common.core.PaymentTransactionManager
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The starting state is round-up mode with no tip, so both formatted amounts equal the sale total.
 * The language and error type are read once from the stores at construction.
 */
class CustomTipViewModel(
    val originalSaleData: ParcelablePaymentRequest,
    val paymentsManager: PaymentTransactionManager,
    val homeAnalytics: AnalyticsLogger,
    val sydaniaNavigator: AppNavigator,
    val userDetailsStore: UserDetailsStore,
    val appSettingsStore: AppSettingsRepository,
    val deviceInfoProvider: DeviceInfoProvider
): BaseViewModel<CustomTipState>(
    CustomTipState(
        saleAmount = "",
        tipType = TipMode.RoundUp,
        formattedAmount = originalSaleData.totalAmount(),
        formattedTipAmount = originalSaleData.totalAmount(),
        tipAmount = 0L,
        customText = "",
        percentage = 0,
        appLanguage = appSettingsStore.currentSettings().tippingLanguage,
        errorType = ErrorType.isEnabled(
            userDetailsStore.currentUserDetails,
            deviceInfoProvider
        )
    )
) {
    val clickEnabler: ClickEnabler = ClickEnabler()
    val customTipStateFlow: MutableStateFlow<CustomTipState> = MutableStateFlow(initialState)

    override fun observeState(): Flow<CustomTipState> {
        return combine(
            customTipStateFlow,
            userDetailsStore.userDetailsFlow,
            appSettingsStore.settingsFlow,
            StateCombiner(this, null, 3)
        )
    }

    fun handleAction(action: CustomTipAction) {
        when (action) {
            is SelectTipType -> {
                val tipType = action.tipType
                CallbackAnalyticsLogger.logEvent(
                    homeAnalytics.analytics,
                    "custom_tip_select_type",
                    Pair("type", tipType.name)
                )
                // Only a change of mode resets the tip to zero, the total back to the sale amount
                // and the custom text to empty. Picking the current mode returns the state
                // untouched, and the percentage is left as it was in either case.
                customTipStateFlow.update { value ->
                    if (tipType != currentState().tipType) {
                        value.copy(
                            tipType = action.tipType,
                            formattedTipAmount = originalSaleData.totalAmount(),
                            tipAmount = 0L,
                            customText = ""
                        )
                    } else {
                        value
                    }
                }
            }
            is StoreChanged -> {
                val newLanguage = action.language
                val oldLanguage = appSettingsStore.currentSettings().tippingLanguage
                // Nothing happens when the new language equals the stored one. Otherwise the tip
                // is cleared at once while the new language is saved asynchronously, so the
                // settings may still hold the old value right after this returns.
                if (oldLanguage != newLanguage) {
                    customTipStateFlow.update { state: CustomTipState ->
                        state.copy(
                            formattedTipAmount = originalSaleData.totalAmount(),
                            tipAmount = 0L
                        )
                    }
                    homeAnalytics.logTippingLanguageChanged(
                        previousLanguage = oldLanguage,
                        selectedLanguage = newLanguage,
                        source = "custom_tip"
                    )
                    viewModelScope.launch {
                        appSettingsStore.setTippingLanguage(newLanguage)
                    }
                }
            }
            is AmountChanged -> {
                val string = W6.k_2.A(action.input, action.text).ifEmpty { "0" }
                // Percentage is only kept when the tip is entered as a percentage
                var percentage = 0
                val tipAmount = when (currentState().tipType) {
                    TipMode.Percentage -> {
                        percentage = string.toDouble().roundToInt()
                        // Long arithmetic truncates: a sale of 2345 at 15 gives 2345 * 15 / 100 =
                        // 351.
                        originalSaleData.totalAmount() * percentage / 100
                    }
                    // The typed value is scaled by 100 and rounded, so "2.5" gives 250.
                    TipMode.Amount -> (string.toDouble() * 100).roundToLong()
                    TipMode.RoundUp -> {
                        // The entered value is the new total, the tip is what exceeds the sale
                        val result = (string.toDouble() * 100).roundToLong() - originalSaleData.totalAmount()
                        // With a sale of 2345, "25" gives 2500 - 2345 = 155, while "20" gives a
                        // negative result and so a tip of 0.
                        if (result <= 0) {
                            0L
                        } else {
                            result
                        }
                    }
                }
                // Stores the raw text rather than the parsed value, alongside the new tip and
                // total.
                customTipStateFlow.update { value: CustomTipState ->
                    value.copy(
                        formattedTipAmount = originalSaleData.totalAmount() + tipAmount,
                        tipAmount = tipAmount,
                        customText = action.text,
                        percentage = percentage
                    )
                }
            }
            CancelTip -> {
                CallbackAnalyticsLogger.logEvent(homeAnalytics.analytics, "custom_tip_click_cancel")
                // Leaves the screen without changing any state.
                sydaniaNavigator.navigateBack()
            }
            ConfirmTip -> {
                // Confirmation is not run inline; it is handed to clickEnabler under this event
                // name, with a runnable bound to this view model.
                clickEnabler.handleClick(
                    "custom_tip_click_cta",
                    ActionRunnable2(1, this)
                )
            }
        }
    }

    companion object {
        /**
         * Builds a factory with one initializer for CustomTipViewModel, bound to the given sale
         * data. The cast of the initializer is unchecked.
         */
        fun provideFactory(saleData: ParcelablePaymentRequest): ViewModelProvider.Factory {
            val builder = InitializerViewModelFactoryBuilder()
            builder.addInitializer(CustomTipViewModel::class, ViewModelInitializer(saleData, 2) as CreationExtras.() -> CustomTipViewModel)
            return builder.build()
        }
    }
}
