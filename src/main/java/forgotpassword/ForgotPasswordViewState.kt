/*
 * An immutable view state for the forgot-password screen: the email, loading and button flags.
 */
package forgotpassword

import app.base.ViewState

data class ForgotPasswordViewState(
    val email: String,
    val ctaEnabled: Boolean,
    val loading: Boolean,
    val showNotFoundMessage: Boolean
) : ViewState
