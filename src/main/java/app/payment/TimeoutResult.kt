package app.payment

import app.result.PaymentResultParcelable2

/**
 * Result for a request that timed out; holds only the request.
 */
data class TimeoutResult(
    override val request: TransactionRequest,
) : PaymentResultParcelable2() {
    override fun toString() = "Timeout(request=$request)"
}
