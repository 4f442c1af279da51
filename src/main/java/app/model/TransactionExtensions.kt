package app.model

/**
 * Charges count positive, voids and refunds negative, so summing gives a net total.
 */
val Transaction.signedAmount: Long
    get() = when (transactionType) {
        TransactionType2.Charge,
        TransactionType2.PreAuth,
        -> amount
        TransactionType2.Void,
        TransactionType2.Refund,
        -> -amount
    }

fun Transaction.isCashPayment() = paymentProvider == ErrorInfo.Cash

fun Transaction.isOnline(): Boolean = transactionChannel == PaymentChannel.Online

/**
 * A PaymentTransaction counts only when not voided, unrefunded, not awaiting its final status and not cash.
 */
fun Transaction.isPlaceholder() = when (this) {
    is PaymentTransaction -> !isVoided && refundedAmount == 0L && !isAwaitingFinalStatus && !isCashPayment()
    else -> false
}
