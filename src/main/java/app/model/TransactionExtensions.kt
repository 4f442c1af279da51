package app.model

/**
 * Sales count positive, returns and refunds negative, so summing gives a net total.
 */
val Transaction.signedAmount: Long
    get() = when (type) {
        TransactionType.Sale -> amount
        TransactionType.Return,
        TransactionType.Refund,
        -> -amount
    }

fun Transaction.isCashPayment() = when (type) {
    TransactionType.Sale -> paymentMethod == DivideKey.Cash
    TransactionType.Return,
    TransactionType.Refund,
    -> paymentMethod == DivideKey.Cash
}

fun Transaction.isOnline(): Boolean = channel == PaymentChannel.Online

/**
 * A PaymentTransaction counts only when not cancelled, unrefunded, not pending and not cash.
 */
fun Transaction.isPlaceholder() = when (this) {
    is PaymentTransaction -> !isCancelled && refundedAmount == 0L && !isPending && !isCashPayment()
    is NamedItemModel -> false
}
