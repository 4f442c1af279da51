/*
 * Sends a payment result to the remote API, logs the outcome through the analytics logger and, on
 * success, starts a PaymentReportMarker on the cash drawer controller's scope without waiting for
 * it. Errors come back as Result.failure after being logged with a null reference, not thrown.
 */
package eu.sydania.lite.common.core

import eu.sydania.lite.common.domain.InternalTransactionResult
import kotlinx.coroutines.launch
import app.realtime.RemoteApiClient
import app.home.transactions.AnalyticsLogger

class PaymentResultReporter(
    val api: RemoteApiClient,
    val resultCallback: AnalyticsLogger,
    val sessionTracker: CashDrawerController,
) {
    suspend fun reportResult(result: InternalTransactionResult, code: Int): Result<String> {
        return try {
            val response = api.reportPaymentResult(result)
            // The response's referenceId is what gets logged, while the value returned is the
            // result's own referenceId, with null turned into an empty string.
            resultCallback.logTransactionResultSyncSent(result, code, response.referenceId)
            val referenceId = result.referenceId.orEmpty()
            // launch returns at once, so the marker runs after reportResult returns and cannot
            // change its result.
            sessionTracker.scope.launch {
                PaymentReportMarker(sessionTracker, referenceId)()
            }
            Result.success(referenceId)
        } catch (e: Exception) {
            resultCallback.logTransactionResultSyncSent(result, code, null)
            Result.failure(e)
        }
    }
}
