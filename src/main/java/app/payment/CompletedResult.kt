package app.payment

import app.result.PaymentResultParcelable2

/**
 * Unlike other results here, also carries the produced transaction record.
 */
data class CompletedResult(
    override val request: TransactionRequest,
    val transaction: TransactionRecord
) : PaymentResultParcelable2() {
    override fun toString() = "Completed(request=$request, transaction=$transaction)"
}
