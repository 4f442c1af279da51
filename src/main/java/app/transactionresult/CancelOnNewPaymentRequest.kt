/*
 * Suspends until pendingPaymentRequest emits true, then cancels the view model's scope with a
 * reason, stopping the coroutines running in it.
 */
package app.transactionresult

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import java.util.concurrent.CancellationException

suspend fun TransactionResultViewModel.cancelOnNewPaymentRequest() {
    transactionAbortHelper.pendingPaymentRequest.first { it }
    scope.cancel(CancellationException("New payment request received"))
}
