package app.home.transactions

import app.model.ErrorResult
import app.model.SuccessResult

suspend fun onlineRefund(
    viewModel: TransactionsViewModel,
    transactionId: String,
    amount: Double,
    reason: String
): RefundStatus {
    // Any exception becomes an ErrorResult carrying its message, which may be null. Callers get a
    // RefundStatus, never a thrown error.
    return try {
        // The currency is always sent as "EUR", whatever the transaction's own currency.
        val response = viewModel.repository.requestOnlineRefund(
            transactionId,
            amount,
            "EUR",
            reason
        )
        SuccessResult(
            success = response.success,
            paymentId = response.paymentId,
            transactionId = response.transactionId
        )
    } catch (e: Exception) {
        ErrorResult(e.message)
    }
}
