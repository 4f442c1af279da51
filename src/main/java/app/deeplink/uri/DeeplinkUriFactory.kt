package app.deeplink.uri

import app.login.events.LoginAction
import app.login.events.LoginActionEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map

/**
 * The login-for-action service: an action that needed a sign-in first (a deep-link payment, a direct refund, a
 * web-to-app payment, a logout) is sent through [events] once the sign-in is through; each waiting screen picks its own
 * action from [actions].
 */
class DeeplinkUriFactory {
    val events = MutableSharedFlow<LoginActionEvent>(extraBufferCapacity = 1)

    val actions: Flow<LoginAction> = events.map { it.action }
}
