/*
 * Kernel result for a timed-out transaction, holding its originating request.
 */
package app.payment

import app.result.KernelResult

data class TimeoutResult(
    override val request: TransactionRequest,
) : KernelResult() {
    override fun toString() = "Timeout(request=$request)"
}
