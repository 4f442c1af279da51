package app.login.state

/** Why a sign-in failed: wrong email or password, or anything else. */
enum class LoginError { INVALID_CREDENTIALS, GENERIC }
