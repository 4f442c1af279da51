/*
 * Kernel result for a canceled transaction, holding its originating request.
 */
package app.payment

import app.result.KernelResult

data class CanceledResult(
    override val request: TransactionRequest,
) : KernelResult() {
    override fun toString() = "Canceled(request=$request)"
}
