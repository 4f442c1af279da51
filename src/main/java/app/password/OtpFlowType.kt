package app.password

/** What the set-password screen is for, once a one-time code was accepted. */
enum class OtpFlowType {
    /** A new account (registration) sets its first password. */
    PIN_SETUP,

    /** A forgotten password is replaced, the reset token standing in for the old one. */
    RESET_PASSWORD,
}
