package app.home.transactions

import app.model.ErrorResult
import app.model.SuccessResult
import app.model.PaymentTransaction
import app.model.RefundResult

suspend fun onlineRefund(
    viewModel: TransactionsViewModel,
    transactionId: String,
    amount: Double,
    reason: String
): RefundResult {
    // Any exception becomes an ErrorResult carrying its message, which may be null. Callers get a
    // RefundResult, never a thrown error.
    return try {
        // The currency is always sent as "EUR", whatever the transaction's own currency.
        val response = viewModel.repository.requestOnlineRefund(
            transactionId,
            amount,
            "EUR",
            reason
        )
        if (!response.success) ErrorResult("Refund was not completed") else SuccessResult(
            status = response.success.toString(),
            refundTransactionId = response.paymentId,
            originalTransactionId = response.transactionId
        )
    } catch (e: Exception) {
        ErrorResult(e.message)
    }
}

/**
 * The online refund of [transaction] (the details screen's refund of an online payment): the whole amount goes back, with the
 * transaction id as the reason; the refunded original is dismissed and the list reloaded. A failed refund throws, so the
 * caller's error handler shows it.
 */
suspend fun TransactionsViewModel.refund(transaction: PaymentTransaction) {
    when (val result = onlineRefund(this, transaction.id, transaction.amount / 100.0, transaction.id)) {
        is SuccessResult -> {
            dismissTransaction(transaction.id)
            refresh()
        }
        is ErrorResult -> throw IllegalStateException(result.message)
    }
}
