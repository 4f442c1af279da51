/*
 * Kernel result for a canceled PIN entry, holding its originating request.
 */
package app.payment

import app.result.KernelResult

data class CanceledPinEntryResult(
    override val request: TransactionRequest,
) : KernelResult() {
    override fun toString() = "CanceledPinEntry(request=$request)"
}
