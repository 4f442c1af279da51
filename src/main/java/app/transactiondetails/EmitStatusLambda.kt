/*
 * Wraps the message in a BeepEvent and emits it on the owner's refundState flow.
 */
package app.transactiondetails

import app.base.BeepEvent

class EmitStatusLambda(
    val owner: TransactionDetailsViewModel,
    val message: String,
) {
    suspend operator fun invoke() {
        owner.refundState.emit(BeepEvent(message))
    }
}
