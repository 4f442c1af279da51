package session

/** The payment session that an abort ends. */
fun interface PaymentSession {
    fun finish()
}
