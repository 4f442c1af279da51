package app.actions

import app.forgotpassword.ForgotPasswordKey
import kotlinx.coroutines.CoroutineScope
import navigator.AppNavigator

/**
 * Opens the forgot-password screen over the sign-in screen. isUserAppOnLoggedOutScreen is whether the
 * sign-in screen showed an error when the link was tapped; nothing here reads it.
 */
class ForgotPasswordCoroutine(
    private val navigator: AppNavigator,
    private val isUserAppOnLoggedOutScreen: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        navigator.navigate(ForgotPasswordKey)
    }
}
