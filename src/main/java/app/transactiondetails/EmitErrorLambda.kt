/*
 * Wraps the message in a BeepEvent and emits it on the owner's receiptState flow.
 */
package app.transactiondetails

import app.base.BeepEvent

class EmitErrorLambda(
    val owner: TransactionDetailsViewModel,
    val message: String,
) {
    suspend operator fun invoke() {
        owner.receiptState.emit(BeepEvent(message))
    }
}
