package app.payment

/** Why a one-time code is asked for. */
enum class AuthType { LOGIN, REGISTRATION, FORGOT_PASSWORD }
