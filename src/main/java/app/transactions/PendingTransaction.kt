package app.transactions

import app.model.TransactionType2
import app.callbacks.TrxFlow

/** The payment that PaymentEventTracker has logged as initiated and whose result it logs next. */
data class PendingTransaction(
    val referenceId: String,
    val trxFlow: TrxFlow,
    val amountCents: Long,
    val trxType: TransactionType2,
    val internalSessionId: String,
)
