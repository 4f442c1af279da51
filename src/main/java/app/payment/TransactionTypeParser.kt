package app.payment

object TransactionTypeParser {
    fun findByName(value: String): TerminalType {
        // Exact, case-sensitive name match; unknown or empty names fall back to UNSPECIFIED.
        return TerminalType.entries.firstOrNull { it.name == value } ?: TerminalType.UNSPECIFIED
    }
}
