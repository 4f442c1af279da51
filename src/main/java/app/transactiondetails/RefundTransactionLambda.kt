/*
 * Runs an online refund for the owner's current transaction and reacts to the result. The
 * repository call runs under NonCancellable, and the owner's isRefunding flag is then cleared. A
 * success dismisses the transaction, refreshes the repository and shows a refund receipt; an error
 * result is passed to the owner's error presenter.
 */
package app.transactiondetails

import app.errors.ErrorCode
import errorhandling.ErrorDetails
import app.model.ErrorResult
import app.model.NamedItemModel
import app.model.PaymentChannel
import app.model.PaymentTransaction
import app.model.SuccessResult
import app.model.TransactionType
import app.payment.InternalTransactionResult
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock

class RefundTransactionLambda(
    val refundRequest: PaymentTransaction,
    val owner: TransactionDetailsViewModel,
) {
    suspend operator fun invoke() {
        // Dividing by 100.0 yields a Double, so an amount of 1250 becomes 12.5.
        val refundAmount = refundRequest.amount / 100.0
        val repository = owner.transactionsRepository
        // NonCancellable lets the repository call finish even if the calling coroutine is
        // cancelled, so a refund that has already been sent still has its result handled.
        val results = withContext(NonCancellable) {
            repository.refundOnline(
                refundRequest.reference,
                refundAmount,
                refundRequest.reference,
            )
        }
        // Cleared before branching so that both the success path and the error path leave
        // isRefunding false.
        owner.isRefunding.update { false }

        when {
            results is SuccessResult -> {
                val success = results as SuccessResult
                with(owner) {
                    transactionsRepository.dismissTransaction(transaction.id)
                    transactionsRepository.refresh()
                    // The refund record for the receipt takes the new refund id and the original
                    // transaction id from the result and the current time as a string; the
                    // remaining fields are copied from the refunded transaction.
                    val note = NamedItemModel(
                        transaction.createdAt,
                        success.refundTransactionId,
                        transaction.merchantId,
                        transaction.merchantId,
                        transaction.message,
                        transaction.processor,
                        TransactionType.Refund,
                        success.originalTransactionId,
                        Clock.System.now().toString(),
                        emptyList(),
                        null,
                        transaction.operatorId,
                        transaction.displayId,
                        transaction.deviceId,
                        transaction.cardName,
                        success.refundTransactionId,
                        false,
                        false,
                        PaymentChannel.Online,
                    )
                    navigator.showReceipt(InternalTransactionResult(note, null), true)
                }
                return
            }
            // Only SuccessResult and ErrorResult are handled; any other result type throws.
            results !is ErrorResult -> throw NoWhenBranchMatchedException()
            else -> {
                owner.errorPresenter.present(
                    displayError = ErrorDetails.General,
                    event = ErrorCode.OnlineRefundFailed
                )
            }
        }
    }
}
