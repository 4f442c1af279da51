package app.ui.lambdas

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.callbacks.AnalyticsLogger
import app.main.TipSettingsStore
import app.onlinepayment.qr.OnlinePaymentAnalytics
import app.printing.WtaMessageDispatcher
import app.settings.UserDataRepository
import errorhandling.CodeMismatchException
import errorhandling.NetworkException
import eu.sydania.lite.common.core.AlertController
import eu.sydania.lite.common.core.AuthRepository
import eu.sydania.lite.common.core.DeviceInfoProvider
import eu.sydania.lite.common.core.EasyLoginRequest
import eu.sydania.lite.common.core.LoginSuccess
import eu.sydania.lite.common.core.StartupStateResolver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigator.AppNavigator

/** What the easy-login screen shows (EasyLoginScreenContent): a code check running, its error, a signal that clears the typed code. */
data class ErrorState(
    val isLoading: Boolean = false,
    val loginError: LoginError? = null,
    val errorDialog: app.base.ErrorState? = null,
)

enum class LoginError { InvalidFormat, Incorrect, Locked }

sealed interface EasyLoginAction {
    data class DigitsChanged(val digits: String) : EasyLoginAction
}

/**
 * The easy-login screen (EasyLoginFragment; built by DispatchLambda kind 1 from the container): signs in with the
 * six-digit code the merchant typed and, on success, starts the app at its start screen.
 */
class EasyLoginViewModel(
    val tipSettingsStore: TipSettingsStore,
    val userDetailsStore: UserDataRepository,
    val navigator: AppNavigator,
    val printerStatusService: WtaMessageDispatcher,
    val analytics: OnlinePaymentAnalytics,
    val deviceInfoProvider: DeviceInfoProvider,
    val loyaltyManager: AuthRepository,
    val flowHandler: StartupStateResolver,
    val analyticsLogger: AnalyticsLogger,
    val easyLoginManager: AlertController,
) : BaseViewModel<ErrorState>(ErrorState()) {
    val uiState = MutableStateFlow(initialState)
    val screenState = uiState.asStateFlow()

    override fun observeState() = uiState

    fun handleAction(action: EasyLoginAction) {
        when (action) {
            is EasyLoginAction.DigitsChanged -> login(action.digits)
        }
    }

    private fun login(code: String) {
        if (code.length != 6 || !code.all { it.isDigit() }) {
            uiState.update { it.copy(loginError = LoginError.InvalidFormat) }
            return
        }
        uiState.update { it.copy(isLoading = true, loginError = null) }
        val params = mapOf("device_id" to deviceInfoProvider.deviceId)
        viewModelScope.launch {
            val error = try {
                if (loyaltyManager.login(EasyLoginRequest(code)) is LoginSuccess) {
                    analytics.logEasyLoginResult(true, deviceIdMap = params)
                    uiState.update { it.copy(isLoading = false) }
                    navigator.replaceRoot(flowHandler.resolveState())
                    return@launch
                }
                LoginError.Incorrect
            } catch (e: CodeMismatchException) {
                ApiErrorHandler(this@EasyLoginViewModel, params, 0)(e)
                return@launch
            } catch (e: NetworkException) {
                ApiErrorHandler(this@EasyLoginViewModel, params, 1)(e)
                return@launch
            }
            analytics.logEasyLoginResult(false, deviceIdMap = params, errorMessage = error.name)
            // A refused code clears the typed digits.
            uiState.update { it.copy(isLoading = false, loginError = error, errorDialog = app.base.ErrorState()) }
        }
    }

    companion object
}
