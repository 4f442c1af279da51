package app.payment

/** The kind of device the app runs on, as the backend names it. */
enum class TerminalType {
    ANDROID,
    PAX,
    SUNMI,
    IOS,
    UNSPECIFIED,
    ;

    companion object {
        fun findByName(value: String): TerminalType = TransactionTypeParser.findByName(value)
    }
}
