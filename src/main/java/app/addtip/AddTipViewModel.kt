/*
 * Holds the add-tip screen state for a fixed bill total in cents and turns typed text into a tip
 * under one of three modes. onAction is the single entry point. InputTextChanged computes a
 * preview tip into viewStateFlow. ClickCta re-parses the stored text, hands the final tip to
 * tipManager and then navigates back. Changes of tip type or language reset the tip to zero.
 * observeState merges viewStateFlow with the settings and user details flows, so screenLanguage
 * and decimalFirstAmountEntry follow those stores rather than the local copy.
 */
package app.addtip

import androidx.lifecycle.viewModelScope
import navigator.AppNavigator
import app.analytics.logEvent
import app.base.BaseViewModel
import app.home.transactions.AnalyticsLogger
import app.model.Amount as FixedAmount
import app.model.Percent
import app.model.TipMode
import app.util.formatPrice
import app.receipt.ErrorType.Companion.isDepositAllowed as isDecimalFirstEntry
import app.settings.AppSettingsRepository
import app.settings.UserDetailsStore
import eu.sydania.lite.common.core.DeviceInfoProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class AddTipViewModel(
    private val totalAmountCents: Long,
    private val appSettingsStore: AppSettingsRepository,
    private val homeAnalytics: AnalyticsLogger,
    private val navigator: AppNavigator,
    private val tipManager: TipManager,
    private val userDetailsStore: UserDetailsStore,
    private val deviceInfoProvider: DeviceInfoProvider,
) : BaseViewModel<AddTipViewState>(
    initialState =
        AddTipViewState(
            customTipType = TipMode.RoundUp,
            totalAmountCentsBeforeTip = totalAmountCents,
            totalAmountCentsWithTip = totalAmountCents,
            tipAmountCents = 0,
            textFieldValue = "",
            screenLanguage = appSettingsStore.currentSettings().tippingLanguage,
            decimalFirstAmountEntry = isDecimalFirstEntry(
                userDetailsStore.getCurrentUserDetails(),
                deviceInfoProvider
            ),
        ),
) {
    companion object

    /**
     * This is the local state that every action edits. It starts from getInitialState, so the
     * screen opens in RoundUp mode with a zero tip.
     */
    private val viewStateFlow = MutableStateFlow(getInitialState())

    override fun observeState(): Flow<AddTipViewState> {
        val settingsFlow = appSettingsStore.settingsFlow
        val userSettingsFlow = userDetailsStore.userDetailsFlow
        // combine emits only after all three flows have emitted once. After that it re-applies the
        // two overridden fields whenever any of the three emits.
        return combine(viewStateFlow, settingsFlow, userSettingsFlow) { state, settings, userDetails ->
            state.copy(
                screenLanguage = settings.tippingLanguage,
                decimalFirstAmountEntry = isDecimalFirstEntry(userDetails, deviceInfoProvider),
            )
        }
    }

    fun onAction(action: TipEvent) {
        when (action) {
            is ClickCta -> {
                val customTipType = currentState().customTipType
                val fieldValue = currentState().textFieldValue

                // The branch yields the percentage used for analytics. Both cent-based modes yield
                // 0.0, so their logged tip_percentage is always "0%".
                val tipAmountAfterTipMode = when (customTipType) {
                    TipMode.Percentage -> {
                        val tipAmount = formatPrice(action.decimalFormatProvider, fieldValue)
                        // Text that fails to parse counts as 0, so an empty field commits a 0%
                        // tip.
                        val tipPercentage = tipAmount.toDoubleOrNull() ?: 0.0

                        // Set tip as PercentageTip Mode
                        tipManager.updateStateValue(Percent(tipPercentage.roundToInt()))

                        // The unrounded value is returned while tipManager gets it rounded: for
                        // example, 12.6 is stored as Percent(13) and logged as 13% through
                        // amountAsInt.
                        tipPercentage
                    }
                    TipMode.Amount -> {
                        val tipAmount = formatPrice(action.decimalFormatProvider, fieldValue)
                        val tipAmountCents = ((tipAmount.toDoubleOrNull() ?: 0.0) * 100).roundToLong()

                        // Set tip as FixedAmount Mode
                        tipManager.updateStateValue(FixedAmount(tipAmountCents))

                        0.0
                    }
                    TipMode.RoundUp -> {
                        val tipAmount = formatPrice(action.decimalFormatProvider, fieldValue)
                        // In RoundUp the text is the new total, not the tip. For totalAmountCents
                        // 1250 and "13,00", 1300 cents gives a 50-cent tip, and any value below
                        // the bill is clamped to 0.
                        val tipAmountCents = ((tipAmount.toDoubleOrNull() ?: 0.0) * 100).roundToLong()

                        // Set tip as FixedAmount Mode
                        val tipEnteredByUser = tipAmountCents - totalAmountCents
                        tipManager.updateStateValue(FixedAmount(tipEnteredByUser.coerceAtLeast(0)))

                        0.0
                    }
                }
                val totalAmount =
                    currentState().totalAmountCentsBeforeTip
                // This logs the preview tip from the last InputTextChanged, not the value just
                // sent to tipManager.
                val tipCents = currentState().tipAmountCents
                val amountAsInt = tipAmountAfterTipMode.roundToInt()

                homeAnalytics.analytics.logEvent(
                    "add_tip_click_cta",
                    "custom_tip_type" to customTipType.name,
                    "total_amount_before_tip" to totalAmount.toString(),
                    "tip_amount_cents" to tipCents.toString(),
                    "tip_percentage" to "$amountAsInt%",
                )

                navigator.navigateBack()
            }

            is InputTextChanged -> {
                val decimalFormatProvider = action.decimalFormatProvider
                // The parsed number is used only for computation; textFieldValue below stores the
                // text exactly as typed.
                val value =
                    formatPrice(decimalFormatProvider, action.newText).toDoubleOrNull() ?: 0.0 // 1,3 => 1.3

                val mode = currentState().customTipType
                val tipCents = when (mode) {
                    TipMode.Percentage -> {
                        val amountEntered: Long = value.roundToInt().toLong()

                        // The percent is rounded to a whole number first, and the Long division
                        // truncates: 15% of 1999 cents is 29985 / 100 = 299.
                        amountEntered * totalAmountCents / 100
                    }

                    TipMode.Amount -> {
                        val amountEntered: Long =
                            (value * 100).roundToLong()

                        amountEntered
                    }

                    TipMode.RoundUp -> {
                        val amountEntered =
                            (value * 100).roundToLong()

                        // This follows the same rule as the RoundUp commit in ClickCta, so the
                        // preview and the committed tip agree.
                        val tipEnteredByUser = amountEntered - totalAmountCents
                        if (tipEnteredByUser > 0) {
                            tipEnteredByUser
                        } else {
                            0
                        }
                    }
                }

                // totalAmountCentsWithTip is rebuilt from the constructor total each time, which
                // keeps it equal to the before-tip amount plus the tip.
                viewStateFlow.update {
                    it.copy(
                        tipAmountCents = tipCents,
                        totalAmountCentsWithTip = totalAmountCents + tipCents,
                        textFieldValue = action.newText,
                    )
                }
            }

            is SetLanguage -> {
                // The new language is compared with the persisted setting rather than
                // screenLanguage in state, so choosing the stored language again does nothing.
                val previousLanguage = appSettingsStore.currentSettings().tippingLanguage
                val currentLanguage = action.language
                if (currentLanguage != previousLanguage) {
                    viewStateFlow.update {
                        it.copy(
                            totalAmountCentsWithTip = totalAmountCents,
                            tipAmountCents = 0,
                        )
                    }
                    homeAnalytics.logTippingLanguageChanged(
                        previousLanguage,
                        currentLanguage,
                        "add_tip"
                    )

                    // The setting is saved asynchronously, and screenLanguage only changes once
                    // settingsFlow emits the new value through observeState.
                    viewModelScope.launch {
                        appSettingsStore.setTippingLanguage(currentLanguage)
                    }
                }
            }

            is SelectTipType -> {
                val amountAfterTipMode = action.tipType

                // This event is logged on every selection, including a reselect of the current
                // type.
                homeAnalytics.analytics.logEvent(
                    "add_tip_select_type",
                    "type" to amountAfterTipMode.name,
                )

                val modeSelected = amountAfterTipMode

                // Switching mode clears the text and tip because the same number means a percent,
                // an amount or a new total depending on mode. Reselecting the current mode keeps
                // the input.
                if (modeSelected != currentState().customTipType) {
                    viewStateFlow.update {
                        it.copy(
                            customTipType = amountAfterTipMode,
                            totalAmountCentsWithTip = totalAmountCents,
                            tipAmountCents = 0,
                            textFieldValue = "",
                        )
                    }
                }
            }

            // This path never calls tipManager, so cancelling commits nothing from this screen.
            Cancel -> {
                homeAnalytics.analytics.logEvent("add_tip_click_cancel")
                navigator.navigateBack()
            }
        }
    }

    /**
     * This builds the same state as the constructor's initialState, reading the current settings
     * and user details at the moment it runs.
     */
    private fun getInitialState() =
        AddTipViewState(
            customTipType = TipMode.RoundUp,
            totalAmountCentsBeforeTip = totalAmountCents,
            totalAmountCentsWithTip = totalAmountCents,
            tipAmountCents = 0,
            textFieldValue = "",
            screenLanguage = appSettingsStore.currentSettings().tippingLanguage,
            decimalFirstAmountEntry = isDecimalFirstEntry(
                userDetailsStore.getCurrentUserDetails(),
                deviceInfoProvider
            ),
        )
}
