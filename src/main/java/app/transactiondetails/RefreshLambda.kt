/*
 * Delegates straight to the owner's handleRefund and suspends until that call returns.
 */
package app.transactiondetails

class RefreshLambda(val owner: TransactionDetailsViewModel) {
    suspend operator fun invoke() {
        owner.handleRefund()
    }
}
