/*
 * Reports a finished transaction record to the order submitter as a mock transaction. It returns
 * the partner reference and response code from the reply, or null if any step of the call throws.
 */
package eu.sydania.lite.common.core

import app.main.AppContainer
import app.callbacks.TransactionStatus
import app.coordinator.BackstackAccess
import app.payment.Failed
import app.payment.TransactionRecord
import deeplink.orEmpty
import app.realtime.TerminalInfo
import checks.AppLogger

suspend fun createMockTransactionCoroutine(channelHolder: AppContainer, transaction: TransactionRecord, terminal: TerminalInfo): MockTransactionSyncResult?  {
    return try {
        // Status is "1" only for Success and "-1" otherwise, and a missing or blank error message
        // becomes null. The amount is converted from cents, so 1250 cents gives 12.5 and null
        // gives 0.0, while totalAmount keeps the raw cents.
        val response = channelHolder.orderSubmitter.submitMockTransaction(
            businessId = channelHolder.userDetailsStore.currentUserDetails.businessId,
            formattedDate = transaction.formattedDateTime,
            terminalInfo = terminal,
            status = if (transaction.status == TransactionStatus.Success) "1" else "-1",
            errorMessage = (transaction as? Failed)?.errorMessage.orEmpty().ifEmpty { null },
            amount = transaction.amountCents?.toDouble()?.div(100) ?: 0.0,
            referenceNo = transaction.referenceId.orEmpty(),
            targetede = transaction.acquirerTransactionId ?: "",
            localDateTime = transaction.localDateTime.toString(),
            receiptNo = transaction.receiptId(),
            totalAmount = transaction.amountCents
        )
        MockTransactionSyncResult(
            partnerReferenceId = response.acquirerTransactionId,
            responseCode = response.responseCode
        )
    } catch (e: Exception) {
        // Any exception, including one raised while reading the user details, is logged and turned
        // into null.
        AppLogger.error("Error creating mock transaction", e)
        null
    }
}
