/*
 * Holds the screen state for setting a password. toString masks each character, so "abc" prints as
 * [*, *, *].
 */
package app.password

import app.base.ErrorState
import app.base.ViewState

data class SetPasswordViewState(
    val password: String,
    val ctaEnabled: Boolean,
    val loading: Boolean,
    val dismissWithSuccess: ErrorState?,
) : ViewState {
    override fun toString(): String {
        return "SetPasswordViewState(password='${password.map { '*' }.toList()}', ctaEnabled=$ctaEnabled, loading=$loading, dismissWithSuccess=$dismissWithSuccess)"
    }
}
