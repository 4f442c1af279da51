package app.forgotpassword

import actions.ActionReceiver
import androidx.lifecycle.viewModelScope
import app.auth.remote.AuthRepository
import app.base.BaseViewModel
import app.login.LoginViewModelInitializer
import app.otp.OtpKey
import app.payment.AuthType
import app.settings.SharedHelper
import errorhandling.LoginEvent
import errorhandling.SydaniaErrorCode
import eu.sydania.lite.common.core.isValidEmail
import forgotpassword.EmailTextChanged
import forgotpassword.ForgotPasswordCtaClicked
import forgotpassword.ForgotPasswordViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigator.AppNavigator

/**
 * Sends the password-reset code to the typed address and opens the code screen; an address that
 * has no account shows the not-found message (LoginViewModelInitializer kind 1).
 */
class ForgotPasswordViewModel(
    private val authRepository: AuthRepository,
    private val sydaniaNavigator: AppNavigator,
    private val errorHandler: SharedHelper,
) : BaseViewModel<ForgotPasswordViewState>(ForgotPasswordViewState("", false, false, false)) {

    val mutableState = MutableStateFlow(initialState)

    override fun observeState(): Flow<ForgotPasswordViewState> = mutableState.asStateFlow()

    fun dispatch(action: ActionReceiver) {
        when (action) {
            is EmailTextChanged -> mutableState.update {
                it.copy(email = action.newEmail, ctaEnabled = action.newEmail.trim().isValidEmail(), showNotFoundMessage = false)
            }
            ForgotPasswordCtaClicked -> {
                val email = currentState.email.trim()
                mutableState.update { it.copy(loading = true, showNotFoundMessage = false) }
                viewModelScope.launch {
                    errorHandler.newException(SydaniaErrorCode.LoginProcessError) {
                        val response = authRepository.sendResetPassVerificationEmail(email)
                        mutableState.update { it.copy(loading = false) }
                        sydaniaNavigator.navigate(OtpKey(AuthType.FORGOT_PASSWORD, email, response.session))
                    }.withOnError { mutableState.update { it.copy(loading = false) } }
                        // An address without an account: the not-found message instead of the error screen.
                        .addCatch({ it is LoginEvent }) { LoginViewModelInitializer(this@ForgotPasswordViewModel, 1).invoke(it) as Boolean }
                        .handle()
                }
            }
        }
    }
}
