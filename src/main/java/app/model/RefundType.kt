package app.model

/** What took money back from a payment. */
enum class RefundType {
    Refund,
    Void,
}
