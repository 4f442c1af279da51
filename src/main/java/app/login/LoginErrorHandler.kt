package app.login

import app.login.state.LoginError
import kotlinx.coroutines.flow.update

/**
 * Handles a failed sign-in on the login screen: kind 0 (refused credentials) shows the invalid-credentials message,
 * any other kind (the backend could not be reached) the generic one. Either way loading stops and the error counts
 * as handled.
 */
class LoginErrorHandler(private val viewModel: LoginViewModel, private val kind: Int) : (Exception) -> Boolean {
    override fun invoke(p1: Exception): Boolean {
        val error = if (kind == 0) LoginError.INVALID_CREDENTIALS else LoginError.GENERIC
        viewModel.mutableState.update { it.copy(isLoading = false, error = error) }
        return true
    }
}
