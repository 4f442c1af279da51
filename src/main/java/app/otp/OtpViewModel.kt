package app.otp

import android.util.Log
import app.onlinepayment.qr.OnlinePaymentAnalytics
import androidx.lifecycle.viewModelScope
import app.settings.AuthTokenRepository
import app.settings.SharedHelper
import app.auth.remote.AuthRepository as RemoteAuthRepository
import app.password.OtpFlowType
import errorhandling.ErrorDetails
import errorhandling.CodeMismatchException
import errorhandling.SydaniaErrorCode
import eu.sydania.lite.common.core.AlertController
import eu.sydania.lite.common.core.LoginBlocked
import eu.sydania.lite.common.core.LoginFailed
import eu.sydania.lite.common.core.LoginRedirect
import eu.sydania.lite.common.core.LoginRequiresRegistration
import eu.sydania.lite.common.core.LoginNotVerified
import eu.sydania.lite.common.core.LoginSuccess
import eu.sydania.lite.common.core.OtpLoginRequest
import eu.sydania.lite.common.core.StartupStateResolver
import eu.sydania.lite.common.core.AuthRepository as CoreAuthRepository
import app.callbacks.UserCallback
import app.analytics.logEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import checks.AppLogger
import navigation.navigateToFlow
import navigation.openOnboarding
import navigation.openPasswordChange
import navigator.AppNavigator
import otpevents.OtpInteractionEvent
import otpstate.ClearCodeEvent
import otpstate.OtpCodeChangedEvent
import otpstate.OtpState
import otpstate.ResendOtpEvent
import app.payment.AuthType
import app.payment.ErrorPresenter
import app.session.RegistrationApi
import app.base.BaseViewModel
import app.base.ErrorState

/**
 * Drives the one-time-code screen for login, password reset and registration. It keeps the typed
 * code, loading flag, clear permission and error in one state flow. It picks the server call by
 * authType, and sessionToken carries the challenge session from one call to the next.
 */
class OtpViewModel(
    private val authType: AuthType,
    private val email: String,
    private var sessionToken: String?,
    private val authenticationApi: RemoteAuthRepository,
    private val registrationApi: RegistrationApi,
    private val sydaniaNavigator: AppNavigator,
    private val authTokensStore: AuthTokenRepository,
    private val errorHandler: SharedHelper,
    private val authenticationAnalytics: OnlinePaymentAnalytics,
    private val alertPresenter: AlertController,
    private val rootKeyResolver: StartupStateResolver,
    private val eventHandlers: List<UserCallback>,
    private val userLoginUseCase: CoreAuthRepository,
    private val errorPresenter: ErrorPresenter,
) : BaseViewModel<OtpState>(
    initialState = OtpState(email, "", false, false, null, null, null, null)
) {

    /**
     * The single mutable source of screen state; every handler changes it through update or
     * getAndUpdate, and observers only get the read-only view below.
     */
    private val uiState = MutableStateFlow(initialState)

    override fun observeState(): Flow<OtpState> = uiState.asStateFlow()

    /**
     * Handles three event kinds: resending the code, clearing the entered code, and a change to
     * the typed code, which submits it once it is complete.
     */
    fun onEvent(eventType: OtpInteractionEvent) {
        when (eventType) {
            // Shows the spinner and clears any previous error before asking the server for a new
            // code, so the screen reflects the pending request straight away.
            ResendOtpEvent -> {
                uiState.update {
                    it.copy(
                        isLoading = true,
                        errorState = ErrorState(),
                    )
                }
                logEvent(authenticationAnalytics.logger, "otp_click_send_again")
                viewModelScope.launch {
                    errorHandler.newException(SydaniaErrorCode.LoginProcessError) {
                        sendOtpCoroutine()
                        // Loading is cleared here only when sendOtpCoroutine returns normally;
                        // when it throws, the lambda given to withOnError clears it instead.
                        uiState.update { it.copy(isLoading = false) }
                    }.withOnError { uiState.update { it.copy(isLoading = false) } }.handle()
                }
            }

            ClearCodeEvent -> {
                // Clearing is allowed only after a step has set canClear, such as a wrong code, a
                // redirect to a new session or a failed login; otherwise the event does nothing.
                if (currentState.canClear) {
                    uiState.update {
                        it.copy(
                            code = "",
                            canClear = false,
                            resetErrorState = ErrorState(),
                        )
                    }
                }
            }

            is OtpCodeChangedEvent -> {
                // Input is ignored while a request runs, so the code cannot change underneath an
                // in-flight verification.
                if (currentState.isLoading) return
                // getAndUpdate returns the state as it was before this change, so the check below
                // compares against the old code rather than the one just written.
                val previousValue = uiState.getAndUpdate {
                    it.copy(
                        code = eventType.code,
                        canClear = false,
                    )
                }

                // Submits once per newly completed code: the previous value "12345" with the event
                // value "123456" triggers a request, but a repeated "123456" event does not,
                // because the previous code already matches.
                if (previousValue.code != eventType.code && eventType.code.length == 6) {
                    logEvent(authenticationAnalytics.logger, "otp_code_complete")
                    uiState.update {
                        it.copy(
                            code = eventType.code,
                            isLoading = true,
                            errorState = ErrorState(),
                        )
                    }
                    // The CodeMismatchException catch stops loading and sets canClear, so a wrong
                    // code can be wiped and retyped within the same session; other failures only
                    // stop loading.
                    viewModelScope.launch {
                        // A wrong code (the session stays open) lets the customer clear it and try again.
                        errorHandler.newException(SydaniaErrorCode.LoginProcessError) { sendOtpAgainCoroutine(eventType.code) }
                            .withOnError { uiState.update { it.copy(isLoading = false) } }
                            .addCatch({ it is CodeMismatchException }) { uiState.update { it.copy(isLoading = false, canClear = true) }; true }
                            .handle()
                    }
                }
            }
        }
    }

    /**
     * Login and password reset replace sessionToken with the session from the resend response, so
     * the next verification uses the fresh challenge; registration keeps the current token.
     */
    private suspend fun sendOtpCoroutine() {
        when (authType) {
            AuthType.FORGOT_PASSWORD -> {
                sessionToken = authenticationApi.sendResetPassVerificationEmail(email).session
            }

            AuthType.LOGIN -> {
                sessionToken = authenticationApi.resendSignInOtp(email).session
            }

            AuthType.REGISTRATION -> {
                registrationApi.sendOtp(email)
            }
        }
    }

    /**
     * Each branch returns true once it has started navigating away or replaced the root, and false
     * when the user stays on this screen.
     */
    private suspend fun sendOtpAgainCoroutine(otp: String) {
        val isRedirect = when (authType) {
            AuthType.FORGOT_PASSWORD -> verifyForgotPasswordOtp(otp)
            AuthType.LOGIN -> loginWithOtp(otp)
            AuthType.REGISTRATION -> submitRegistrationOtp(otp)
        }

        // After a navigation, the screen state is left as it is rather than reset.
        if (isRedirect) return

        uiState.update {
            it.copy(
                code = otp,
                isLoading = false,
                errorState = ErrorState(),
            )
        }
    }

    /**
     * Requires a non-null sessionToken; the !! throws otherwise, and that exception reaches the
     * error wrapper in onEvent.
     */
    private suspend fun verifyForgotPasswordOtp(
        otp: String,
    ): Boolean {
        val forgotPasswordOtpResponse = authenticationApi
            .respondToResetPassChallenge(
                session = sessionToken!!,
                otpCode = otp,
                email = email,
            )
        // A null nextSession ends the challenge, and resetToken must then be present. A non-null
        // value starts another round: it becomes the new session, and the user can clear the code
        // and enter another.
        when (forgotPasswordOtpResponse.nextSession) {
            null -> {
                val resetToken = forgotPasswordOtpResponse.resetToken!!
                // Navigation runs in the navigator's own scope rather than viewModelScope, so it
                // does not depend on this view model's lifetime.
                sydaniaNavigator.scope.launch {
                    navigateToFlow(
                        sydaniaNavigator = sydaniaNavigator,
                        flow = OtpFlowType.RESET_PASSWORD,
                        token = resetToken,
                    )
                }
                return true
            }

            else -> {
                sessionToken = forgotPasswordOtpResponse.nextSession
                uiState.update {
                    it.copy(
                        isLoading = false,
                        canClear = true
                    )
                }
                return false
            }
        }
    }

    /**
     * Only LoginSuccess returns true. Every other outcome falls through to false, so
     * sendOtpAgainCoroutine also resets loading and error, even for the two branches that launch
     * navigation.
     */
    private suspend fun loginWithOtp(otp: String): Boolean {
        when (val result = userLoginUseCase.login(
            OtpLoginRequest(
                session = sessionToken!!,
                otpCode = otp,
                email = email
            )
        )) {
            is LoginRedirect -> {
                // The redirect value becomes the session for the next code attempt.
                sessionToken = result.redirect
                uiState.update {
                    it.copy(
                        isLoading = false,
                        canClear = true
                    )
                }
            }

            LoginNotVerified -> sydaniaNavigator.scope.launch {
                openPasswordChange(
                    sydaniaNavigator = sydaniaNavigator,
                )
            }

            LoginRequiresRegistration -> sydaniaNavigator.scope.launch {
                openOnboarding(
                    sydaniaNavigator = sydaniaNavigator
                )
            }

            is LoginSuccess -> {
                // The root is replaced with the startup state resolved from a null input; no
                // screen-state update follows, because true is returned.
                sydaniaNavigator.replaceRoot(rootKeyResolver.resolveState(null))
                return true
            }

            is LoginBlocked -> {
                // Stops loading and resets the error state before the blocked-role error is
                // presented.
                uiState.update {
                    it.copy(
                        isLoading = false,
                        resetErrorState = ErrorState()
                    )
                }
                errorPresenter.showError(ErrorDetails.BlockedUserRole)
            }

            LoginFailed -> {
                uiState.update {
                    it.copy(
                        isLoading = false,
                        canClear = true
                    )
                }
                // This outcome is only logged at debug level; the user may clear the code and try
                // again.
                AppLogger.log(null, Log.DEBUG, "user login failed - IllegalState", null)
            }
        }

        return false
    }

    /**
     * Notifies every registered callback and stores the returned access and refresh tokens before
     * launching PIN setup with the registration token. It always returns true, so the screen state
     * is not reset afterwards.
     */
    private suspend fun submitRegistrationOtp(otp: String): Boolean {
        val response = registrationApi.submitOtp(email, otp)
        eventHandlers.forEach { it.onSuccessMessage(email) }
        authTokensStore.saveAuthTokens(
            response.accessToken,
            response.refreshToken,
            false,
            false
        )
        val registrationToken = response.registrationToken
        sydaniaNavigator.scope.launch {
            navigateToFlow(
                sydaniaNavigator = sydaniaNavigator,
                flow = OtpFlowType.PIN_SETUP,
                token = registrationToken
            )
        }
        return true
    }

    companion object
}
