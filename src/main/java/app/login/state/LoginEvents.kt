package app.login.state

import app.coordinator.BackstackAccess

/** The sign-in button was tapped. */
object LoginClick : BackstackAccess

/** The forgot-password link was tapped. */
object ForgotPasswordClick : BackstackAccess

/** The error message was dismissed. */
object DismissError : BackstackAccess

/** The email field changed. */
data class EmailChanged(val newEmail: CharSequence) : BackstackAccess

/** The password field changed. */
data class PasswordChanged(val newPassword: CharSequence) : BackstackAccess
