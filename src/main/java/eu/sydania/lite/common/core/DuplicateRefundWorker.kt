/*
 * Starts a full refund of a transaction flagged as a duplicate, looking it up in the gateway by
 * acquirer ID and business ID. Failures are logged and reported, not rethrown, and ReadingBase
 * then runs on the main dispatcher.
 */
package eu.sydania.lite.common.core

import android.util.Log
import errorhandling.ErrorDetails
import errorhandling.SydaniaErrorCode
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import checks.AppLogger
import model.TransactionType
import payment.AmountInfo
import app.payment.ExternalReferenceId
import app.payment.Refund
import app.payment.SuccessfulTransaction

class DuplicateRefundWorker(
    private val request: SuccessfulTransaction,
    private val owner: PaymentTransactionManager,
) {
    suspend fun run() {
        // This call sits outside the try, so an exception here skips both the refund and the
        // finally block.
        withContext(Dispatchers.Main) { ConnectionState(owner).run() }
        try {
            val original = request
            val id = original.acquirerTransactionId
            // With an empty ID there is no lookup, only a warning in the log.
            if (id.isNotEmpty()) {
                val businessId = owner.userDetailsProvider.getUserDetails().businessId
                val tx =
                    owner.gatewayClient.getTransaction(businessId, id, "yazara")
                // Amounts come from the fetched transaction, not the request: amountCents 1250
                // gives AmountInfo(1250) and 1250 again, with an empty reference ID and 0L.
                owner.startRefund(
                    Refund(
                        tx.processor,
                        AmountInfo(tx.amountCents),
                        ExternalReferenceId(""),
                        tx.amountCents,
                        0L,
                        tx.externalReference,
                    )
                )
            } else {
                AppLogger.log(
                    null,
                    5,
                    "Original transaction ID is missing for duplicate transaction refund.",
                    null,
                )
            }
        } catch (e: Exception) {
            AppLogger.log(null, Log.WARN, "Error making refund after duplicate transaction: $e", null)
            // Only timeouts are also recorded as a Refund error in the transaction log, using the
            // original request's amount and flow.
            if (e is OperationTimeoutException) {
                owner.transactionLogger.logTransactionError(
                    request.amountCents,
                    TransactionType.Refund,
                    request.trxFlow,
                    "",
                    e
                )
            }
            // Any IOException subtype is reported as a network error, everything else as general.
            val errorType =
                if (e is IOException) ErrorDetails.Network else ErrorDetails.General
            owner.errorReporter.reportError(errorType, SydaniaErrorCode.DuplicatePaymentRefundError, e.message)
        } finally {
            withContext(Dispatchers.Main) { ReadingBase(owner).run() }
        }
    }
}
