package app.payment

import app.result.PaymentResultParcelable2

/**
 * Result for cancelled PIN entry; holds only the originating request.
 */
data class CanceledPinEntryResult(
    override val request: TransactionRequest,
) : PaymentResultParcelable2() {
    override fun toString() = "CanceledPinEntry(request=$request)"
}
