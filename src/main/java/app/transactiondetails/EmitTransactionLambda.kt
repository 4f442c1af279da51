/*
 * Emits the owner's current transaction once into the supplied collector, so it can serve as the
 * body of a flow builder.
 */
package app.transactiondetails

import app.model.Transaction
import kotlinx.coroutines.flow.FlowCollector

class EmitTransactionLambda(val owner: TransactionDetailsViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Transaction>) {
        collector.emit(owner.transaction)
    }
}
