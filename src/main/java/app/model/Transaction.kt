package app.model

/** A transaction of the history: a payment (PaymentTransaction) or a refund or void of one (NamedItemModel), nothing else. */
sealed class Transaction : TransactionBase() {
    /**
     * Whether the transaction is one part of a split order (the list shows it as a checklist row): no transaction of the
     * history carries a split marker (TransactionDto has none), so none is.
     */
    fun isSplit(): Boolean = false
}
