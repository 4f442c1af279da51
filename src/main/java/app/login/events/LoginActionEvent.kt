/*
 * Wrapper that carries a LoginAction as an event value and compares by that action.
 */
package app.login.events

data class LoginActionEvent(val action: LoginAction)
