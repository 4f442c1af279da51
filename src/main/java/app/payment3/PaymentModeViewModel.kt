package app.payment3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.AnalyticsLogger
import app.cart.CartState
import app.ecr.Ecr17PortLimits
import app.payment.ErrorPresenter
import app.payment.PaymentMode2
import app.settings.AppSettingsRepository
import app.settings.AuthTokenRepository
import app.settings.PaymentModeUpdater
import app.settings.UserDataRepository
import eu.sydania.lite.common.core.StartupStateResolver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigator.AppNavigator

/** What the payment-mode screen shows (PaymentModeScreenContent); Done is enabled once the choice differs from the stored one. */
data class PaymentModeViewState(
    val paymentMode: PaymentMode2,
    val ecr17Port: String,
    val powerSaverEnabled: Boolean,
    val protocol17Enabled: Boolean,
    val isItalianMerchant: Boolean,
    val ctaEnabled: Boolean = false,
) {
    /** Power saving applies only to the regular mode. */
    val powerSaverSwitchEnabled: Boolean get() = paymentMode == PaymentMode2.Regular
}

sealed interface PaymentModeAction {
    data class PaymentModeSelected(val mode: PaymentMode2) : PaymentModeAction
    data class Ecr17PortChanged(val port: String) : PaymentModeAction
    data class PowerSavingModeChanged(val enabled: Boolean) : PaymentModeAction
    data object Done : PaymentModeAction
}

/**
 * The payment-mode setting (PaymentModeScreen; built by DispatchLambda kind 24 from the container): the merchant picks
 * how payments arrive (regular, ECR17 listening on a port, remote listening) and power saving; Done stores the choice
 * and restarts at the start screen that mode leads to.
 */
class PaymentModeViewModel(
    private val appSettingsStore: AppSettingsRepository,
    private val navigator: AppNavigator,
    private val userDetailsStore: UserDataRepository,
    private val authTokens: AuthTokenRepository,
    private val analytics: AnalyticsLogger,
    private val startupStateResolver: StartupStateResolver,
    private val cartState: CartState,
    private val userFeatures: ErrorPresenter,
) : ViewModel() {
    private val state = MutableStateFlow(
        appSettingsStore.currentSettings().let { settings ->
            PaymentModeViewState(
                paymentMode = settings.paymentMode,
                ecr17Port = settings.ecr17Port.toString(),
                powerSaverEnabled = settings.powerSaverEnabled,
                protocol17Enabled = userFeatures.features().isProtocol17Enabled,
                isItalianMerchant = userDetailsStore.getCurrentUserDetails().twoLetterCountryCode == "IT",
            )
        }
    )
    val viewState = state.asStateFlow()

    fun handleAction(action: PaymentModeAction) {
        when (action) {
            is PaymentModeAction.PaymentModeSelected -> {
                analytics.logEvent("payment_mode_selected", "payment_mode" to action.mode.name)
                val stored = appSettingsStore.currentSettings().powerSaverEnabled
                // Power saving keeps its stored value only for the regular mode and is off for the others.
                update { it.copy(paymentMode = action.mode, powerSaverEnabled = action.mode == PaymentMode2.Regular && stored) }
            }
            is PaymentModeAction.Ecr17PortChanged -> update { it.copy(ecr17Port = action.port.filter(Char::isDigit)) }
            is PaymentModeAction.PowerSavingModeChanged -> update { it.copy(powerSaverEnabled = action.enabled) }
            PaymentModeAction.Done -> save()
        }
    }

    /** Applies [change] and enables Done when the result differs from the stored settings and its port is valid. */
    private fun update(change: (PaymentModeViewState) -> PaymentModeViewState) {
        val settings = appSettingsStore.currentSettings()
        state.update { old ->
            val next = change(old)
            val port = next.ecr17Port.toIntOrNull()
            val listening = next.paymentMode == PaymentMode2.Ecr17Listening
            val changed = next.paymentMode != settings.paymentMode || next.powerSaverEnabled != settings.powerSaverEnabled ||
                (listening && port != settings.ecr17Port)
            next.copy(ctaEnabled = changed && (!listening || port?.let(Ecr17PortLimits.range::contains) == true))
        }
    }

    private fun save() {
        val chosen = state.value
        viewModelScope.launch {
            appSettingsStore.dataStore.updateData { settings ->
                val builder = PaymentModeUpdater(chosen.paymentMode).update(settings).toBuilder()
                    .setPowerSaverEnabled(chosen.powerSaverEnabled)
                chosen.ecr17Port.toIntOrNull()?.let(builder::setEcr17Port)
                builder.build()
            }
            navigator.replaceRoot(startupStateResolver.resolveState())
        }
    }

    companion object
}
