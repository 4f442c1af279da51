/*
 * Kernel result for a completed transaction, pairing its originating request with the recorded
 * transaction.
 */
package app.payment

import app.result.KernelResult

data class CompletedResult(
    override val request: TransactionRequest,
    val transaction: TransactionRecord
) : KernelResult() {
    override fun toString() = "Completed(request=$request, transaction=$transaction)"
}
