package app.deeplink.uri

import app.login.events.LoginAction
import app.login.events.LoginActionEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map

/**
 * The login-for-action service: a screen that needs the user to sign in again first (a deep-link payment, a direct
 * refund, a logout...) opens the login screen with its [LoginAction]; once the sign-in succeeds, the login flow emits
 * that action here (emitLoginAction) and the screen that asked for it goes on.
 */
class DeeplinkUriFactory {
    val events = MutableSharedFlow<LoginActionEvent>(extraBufferCapacity = 1)

    /** The actions whose sign-in succeeded, in order. */
    val actions: Flow<LoginAction> get() = events.map { it.action }

    /** Sends [action] without waiting (the main screen's "switch user" posts Logout). */
    fun post(action: LoginAction) {
        events.tryEmit(LoginActionEvent(action))
    }
}
