package app.otp

/** The six-digit code field was edited. */
data object CodeChanged

/** All six digits of the code are in. */
data class CodeCompleted(val code: String)
