package app.login.events

/**
 * What the user asked for before sign-in was needed; the login screen carries it and hands it on afterwards.
 */
enum class LoginAction { DeeplinkPayment, DirectRefund, DirectPayment, Logout, DorvaTia }
