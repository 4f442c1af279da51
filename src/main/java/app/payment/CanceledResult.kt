package app.payment

import app.result.PaymentResultParcelable2

/**
 * Result for a cancelled request; carries only that original request.
 */
data class CanceledResult(
    override val request: TransactionRequest,
) : PaymentResultParcelable2() {
    override fun toString() = "Canceled(request=$request)"
}
