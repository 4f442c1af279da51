/*
 * Backs a password-setting screen: it keeps the typed password in a state flow, enables the
 * call-to-action once the password has at least 8 characters, and on click runs one of two flows
 * chosen by the OTP flow type. Reset sends a code login with the password and access token. PIN
 * setup posts the initial password, fetches the invited user and logs that user in. Both flows
 * clear the loading flag, then pass any login result to one mapping that navigates, shows an error
 * or reports an error.
 */
package app.registration

import navigator.AppNavigator
import app.base.BaseViewModel
import app.callbacks.AnalyticsLogger
import app.onlinepayment.qr.OnlinePaymentAnalytics
import app.password.OtpFlowType
import app.password.SetPasswordClicked
import app.password.SetPasswordEvent
import app.password.SetPasswordViewState
import app.password.UpdatePassword
import app.payment.ErrorPresenter
import app.session.RegistrationApi
import app.settings.SharedHelper
import androidx.lifecycle.viewModelScope
import checks.AppLogger
import errorhandling.ErrorDetails
import eu.sydania.lite.common.core.CodeLoginRequest
import eu.sydania.lite.common.core.LoginFailed
import eu.sydania.lite.common.core.LoginRedirect
import eu.sydania.lite.common.core.LoginBlocked
import eu.sydania.lite.common.core.LoginNotVerified
import eu.sydania.lite.common.core.LoginSuccess
import eu.sydania.lite.common.core.LoginRequiresRegistration
import eu.sydania.lite.common.core.LoginResult
import eu.sydania.lite.common.core.AuthRepository
import eu.sydania.lite.common.core.StartupStateResolver
import eu.sydania.lite.registration.remote.SetPasswordRequest
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SetPasswordViewModel(
    private val setPasswordType: OtpFlowType,
    private val accessToken: String,
    private val registrationApi: RegistrationApi,
    private val sydaniaNavigator: AppNavigator,
    private val errorHandler: SharedHelper,
    val registrationAnalytics: OnlinePaymentAnalytics,
    private val rootKeyResolver: StartupStateResolver,
    private val userLoginUseCase: AuthRepository,
    private val errorPresenter: ErrorPresenter
) : BaseViewModel<SetPasswordViewState>(DEFAULT_STATE) {
    companion object {
        /**
         * Starts with an empty password and both boolean flags false, so the button is disabled
         * until a valid password is typed.
         */
        val DEFAULT_STATE = SetPasswordViewState("", false, false, null)
    }

    internal val _state = MutableStateFlow(DEFAULT_STATE)

    override fun observeState() = _state.asStateFlow()

    fun onEvent(event: SetPasswordEvent) {
        when (event) {
            SetPasswordClicked -> {
                AnalyticsLogger.logEvent(registrationAnalytics.logger, "set_password_click_cta")

                // Loading is set before the coroutine starts, so progress shows at once; each flow
                // clears it again on every path it returns through.
                _state.update {
                    it.copy(loading = true)
                }

                viewModelScope.launch {
                    when (setPasswordType) {
                        OtpFlowType.PIN_SETUP -> {
                            submitInitialPassword()
                        }
                        OtpFlowType.RESET_PASSWORD -> {
                            performLogin()
                        }
                    }
                }
            }
            is UpdatePassword -> {
                // For example, "abc1234" (7 characters) leaves the button disabled, while
                // "abc12345" (8 characters) enables it.
                val password = event.newPassword
                // A password needs at least 8 characters
                val isValidPassword = password.length >= 8
                _state.update {
                    it.copy(password = password, ctaEnabled = isValidPassword)
                }
            }
        }
    }

    /**
     * The access token is sent as the login identifier, paired with the password typed into the
     * current state.
     */
    private suspend fun performLogin() {
        val result = userLoginUseCase.login(
            CodeLoginRequest(
                password = currentState.password,
                identifier = accessToken
            )
        )
        // Loading is cleared before the result is handled, so any navigation or dialog happens
        // with the spinner already off.
        _state.update {
            it.copy(loading = false)
        }
        handleResult(result)
    }

    private suspend fun submitInitialPassword() {
        val newPassword = currentState.password
        // The HTTP response is not read here; the flow goes straight on to fetching the invited
        // user.
        registrationApi.httpClient.post {
            registrationApi.endpoints.configureHttpRequestBuilder(this, "setInitialPassword")
            setBody(SetPasswordRequest(password = newPassword, accessToken = accessToken))
            contentType(ContentType.Application.Json)
        }
        val invitedUser = registrationApi.fetchInvitedUser().user

        if (invitedUser == null) {
            AppLogger.logError("Error with invited user setting password - invited user wasn't found")
            _state.update {
                it.copy(loading = false)
            }
            // Dialogs run on the navigator's own scope rather than this view model's scope.
            sydaniaNavigator.scope.launch {
                sydaniaNavigator.showInvitedUserNotFound()
            }

        } else {
            // The callback forwards each analytics event name produced during the invited-user
            // login to the registration logger.
            val setupLoginResult = userLoginUseCase.loginInvitedUser(invitedUser) {
                AnalyticsLogger.logEvent(registrationAnalytics.logger, it)
            }

            _state.update {
                it.copy(loading = false)
            }

            // A null result means the invited-user login could not be set up, so a setup-failure
            // dialog is shown instead of mapping a result.
            if (setupLoginResult != null) {
                handleResult(setupLoginResult)
            } else {
                sydaniaNavigator.scope.launch {
                    sydaniaNavigator.showLoginSetupFailed()
                }
            }
        }

    }


    /**
     * Only success changes the root screen, using the state the resolver returns for a null input.
     * Redirect and failure only report an error, so the user stays on this screen with loading
     * already off.
     */
    private fun handleResult(loginResult: LoginResult) {
        when (loginResult) {
            is LoginSuccess -> sydaniaNavigator.replaceRoot(
                rootKeyResolver.resolveState(null)
            )
            LoginNotVerified -> sydaniaNavigator.scope.launch {
                sydaniaNavigator.showAccountNotVerified()
            }
            LoginRequiresRegistration -> sydaniaNavigator.scope.launch {
                sydaniaNavigator.showRegistrationRequired()
            }
            is LoginBlocked -> errorPresenter.showError(ErrorDetails.BlockedUserRole)
            is LoginRedirect -> AppLogger.reportError(
                message = "Incorrect otp - IllegalState"
            )

            LoginFailed -> AppLogger.reportError(
                message = "user result failed - IllegalState"
            )
        }
    }
}
