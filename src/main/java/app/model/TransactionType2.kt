package app.model

/** The kind of a card transaction, with the name that analytics and partner apps get. */
enum class TransactionType2(private val key: String) {
    Charge("charge"),
    Refund("refund"),
    Void("void"),
    PreAuth("preauth"),
    ;

    fun value(): String = key

    fun analyticsName(): String = key

    val trackingName: String get() = key
}
