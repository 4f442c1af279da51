package app.format

/** Text forms of a card transaction's values. */
object Formatters {
    /** The masked card number from its first digits (BIN) and its last four: "445566******1234". */
    fun format(bin: String, last4: String): String = "$bin******$last4"
}
