/*
 * Suspending extension that wraps a login action in LoginActionEvent and emits it on the factory's
 * events.
 */
package app.login.events

import app.deeplink.uri.DeeplinkUriFactory

suspend fun DeeplinkUriFactory.emitLoginAction(action: LoginAction) {
    events.emit(LoginActionEvent(action))
}
