package app.login.state

import app.base.ViewState
import app.login.events.LoginAction

/**
 * The sign-in screen: the typed email and password, whether the button is enabled, the action the
 * sign-in was asked for (null for a plain sign-in) and the error shown, if any.
 */
data class LoginState(
    val email: String,
    val password: String,
    val ctaEnabled: Boolean,
    val isLoading: Boolean,
    val action: LoginAction?,
    val error: LoginError?,
) : ViewState {
    /** The fragment reads the button's enabled flag under this name. */
    val isSignInEnabled: Boolean get() = ctaEnabled
}
