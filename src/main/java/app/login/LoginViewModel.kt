/*
 * Keeps the login form state in a MutableStateFlow and turns user actions into state updates,
 * analytics events and coroutine launches. Edits to the email and password recompute whether the
 * call to action is enabled. A login click sets loading, then hands the view model to
 * loginFlowCoroutine. A forgot-password click launches its coroutine in the navigator's scope.
 */
package app.login

import androidx.lifecycle.viewModelScope
import app.actions.ForgotPasswordCoroutine
import navigator.AppNavigator
import app.auth.remote.AuthRepository
import app.base.BaseViewModel
import app.analytics.logEvent
import app.coordinator.BackstackAccess
import app.deeplink.uri.DeeplinkUriFactory
import app.login.events.LoginAction
import app.login.state.DismissError
import app.login.state.EmailChanged
import app.login.state.ForgotPasswordClick
import app.login.state.LoginClick
import app.login.state.LoginState
import app.login.state.PasswordChanged
import app.onlinepayment.qr.OnlinePaymentAnalytics
import app.settings.SharedHelper
import app.settings.UserDetailsStore
import app.login.checks.hasErrorValue
import deeplink.DeeplinkViewModel
import eu.sydania.lite.common.core.isValidEmail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoginViewModel(
    val loginAction: LoginAction?,
    val authenticationApi: AuthRepository,
    val sydaniaNavigator: AppNavigator,
    val errorHandler: SharedHelper,
    val authenticationAnalytics: OnlinePaymentAnalytics,
    val userDetailsStore: UserDetailsStore,
    val deeplinkPaymentManager: DeeplinkViewModel,
    val loginForActionService: DeeplinkUriFactory,
) : BaseViewModel<LoginState>(
    initialState =
        LoginState(
            email = "",
            password = "",
            ctaEnabled = false,
            isLoading = false,
            action = loginAction,
            error = null,
        ),
) {
    /**
     * Starts from the BaseViewModel initial state, with empty fields, the call to action off and
     * no error. observeState exposes it read-only.
     */
    internal val mutableState = MutableStateFlow(initialState)

    init {
        // The state is checked once at construction. emailLoadCoroutine only runs when
        // hasErrorValue holds.
        if (hasErrorValue(currentState())) viewModelScope.launch { emailLoadCoroutine(this@LoginViewModel) }
    }

    override fun observeState(): Flow<LoginState> {
        return mutableState.asStateFlow()
    }

    fun onAction(action: BackstackAccess) {
        when (action) {
            LoginClick -> {
                logEvent(authenticationAnalytics.logger, "login_click_cta")
                // Loading is set before the coroutine is launched, so observers see it before any
                // login work starts.
                mutableState.update { it.copy(isLoading = true) }
                viewModelScope.launch { loginFlowCoroutine(this@LoginViewModel) }
            }

            is EmailChanged -> {
                // Input is trimmed before storing. The call to action needs a valid email and a
                // password of at least 8 characters. For example, "  secret12 " trims to 8
                // characters and passes. The password is read inside update so both fields come
                // from the same snapshot.
                val value = action.newEmail.trim().toString()
                mutableState.update { state ->
                    state.copy(
                        email = value,
                        ctaEnabled = value.isValidEmail() && state.password.length >= 8,
                    )
                }
            }

            is PasswordChanged -> {
                // This mirrors the email rule, using the stored email and the trimmed new
                // password.
                val value = action.newPassword.trim().toString()
                mutableState.update { state ->
                    state.copy(
                        password = value,
                        ctaEnabled = state.email.isValidEmail() && value.length >= 8,
                    )
                }
            }

            DismissError -> {
                mutableState.update {
                    it.copy(error = null)
                }
            }

            ForgotPasswordClick -> {
                logEvent(authenticationAnalytics.logger, "login_click_forgot_password")
                // This is computed before launching so the coroutine gets the value from the
                // moment of the click.
                val isUserAppOnLoggedOutScreen = hasErrorValue(currentState())
                // The launch uses the navigator's scope rather than viewModelScope.
                sydaniaNavigator.scope.launch(
                    block = ForgotPasswordCoroutine(sydaniaNavigator, isUserAppOnLoggedOutScreen),
                )
            }
        }
    }

    companion object
}
