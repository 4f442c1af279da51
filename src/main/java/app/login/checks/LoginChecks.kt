package app.login.checks

import app.login.state.LoginState

/**
 * True when the sign-in screen was opened for an action of a signed-in user (the session has to be
 * confirmed again), not for a plain sign-in.
 */
fun hasErrorValue(state: LoginState): Boolean = state.action != null
