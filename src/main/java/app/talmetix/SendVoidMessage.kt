/*
 * Builds and sends a void's final socket message with no preceding processing message. Unlike the
 * refund path, it fills the failure message with status, processor, authorization and reference
 * fields from the declined record.
 */
package app.talmetix

import app.format.formatCents
import app.model.TransactionType2
import app.payment.Failed
import app.payment.TransactionRecord
import app.payment.Success
import app.payment.ExternalTransactionResult
import deeplink.processTransaction
import app.payment.VoidRequest
import eu.sydania.lite.home.screens.wta_payment.remote.model.WtaSocketOutgoingMessage
import kotlinx.coroutines.delay

/**
 * Reports the outcome of a void transaction over the WTA socket.
 *
 * On failure: sends a void-failed message with the decline reason.
 * On success: syncs the transaction, formats the PAN and amount, then sends a void-success message.
 * In both cases the result is shown afterwards.
 */
internal suspend fun TransactionViewModel.sendVoidMessage(
    approved: Boolean,
    updatedRecord: TransactionRecord,
    sessionId: String,
    voidMessage: VoidRequest
) {
    // The fixed delay runs before either message is built, so the failure path waits too.
    delay(TransactionViewModel.delayDuration)

    val message = if (!approved) {
        // A declined void must carry a Failed record, or the cast throws.
        val error = updatedRecord as Failed
        val declineReason = error.resolveDeclineReason()
        val displayReason = stringsProvider.getDeclineText(declineReason)
        WtaSocketOutgoingMessage.failure(
            id = sessionId,
            reason = displayReason,
            type = TransactionType2.Void,
            transactionId = voidMessage.internalTransactionId,
            autoRespTimestamp = voidMessage.ecrMessage.autoRespTimestamp(),
            status = error.status,
            pCode = if (error.processor.name.isEmpty()) null else error.processor.name,
            authCode = updatedRecord.authCode,
            refNum = error.referenceId
        )
    } else {
        // The approved record is synced before its fields are read into the success message.
        transactionPostResultHelper.resolvePostResult(updatedRecord as Success)

        // A null processor transaction id is sent as an empty pan.
        val receiptNumber = updatedRecord.processorTransactionId.orEmpty()
        // The amount is taken from the void request, not from the record.
        val formattedAmount = formatCents(voidMessage.amountCents, withCurrency = true)

        WtaSocketOutgoingMessage.success(
            id = sessionId,
            pan = receiptNumber,
            formattedAmount = formattedAmount,
            type = TransactionType2.Void,
            transactionId = voidMessage.internalTransactionId,
            autoRespTimestamp = voidMessage.ecrMessage.autoRespTimestamp(),
            terminalId = updatedRecord.acquirerTransactionId,
            pCode = if (updatedRecord.processor.name.isEmpty()) null else updatedRecord.processor.name,
            authCode = updatedRecord.authCode,
            refNum = updatedRecord.referenceId
        )
    }

    wtaOutgoingMessageDispatcher.send(message)
    // Navigation follows the socket send, with the flag true on both outcomes.
    sydaniaNavigator.processTransaction(ExternalTransactionResult(transaction = updatedRecord), true)
}
