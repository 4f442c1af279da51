package app.talmetix

import app.format.formatCents
import app.transactiontype.TransactionType
import app.utils.AppUtils
import eu.sydania.lite.common.domain.ExternalProcessorTransaction
import eu.sydania.lite.common.domain.PaymentRequest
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
    updatedRecord: ExternalProcessorTransaction,
    sessionId: String,
    voidMessage: VoidRequest
) {
    // Unlike the refund path, no processing message precedes this delay.
    delay(TransactionViewModel.MESSAGE_DELAY)

    val message = if (!approved) {
        // The void failure carries status, processor, auth code and reference number. An empty
        // processor becomes null.
        val error = updatedRecord as ExternalProcessorTransaction.Failed
        val declineReason = error.resolveDeclineReason()
        val displayReason = ecr17Service.toReason(declineReason)
        WtaSocketOutgoingMessage.failure(
            id = sessionId,
            reason = displayReason,
            type = TransactionType.Void,
            transactionId = voidMessage.transactionId,
            autoRespTimestamp = voidMessage.ecrMessage.autoRespTimestamp(),
            status = error.status,
            pCode = if (error.processor.isEmpty()) null else error.processor,
            authCode = updatedRecord.authorisationCode,
            refNum = error.referenceId
        )
    } else {
        // Syncing happens before any success fields are read.
        resultSyncer.sync(updatedRecord as ExternalProcessorTransaction.Success)

        val receiptNumber = AppUtils.formatFieldValue(updatedRecord).orEmpty()
        // The amount comes from the void request, not from the record, e.g. 1250 cents formatted
        // with currency.
        val formattedAmount = formatCents(voidMessage.amountCents, withCurrency = true)
        val success = updatedRecord as ExternalProcessorTransaction.Success

        WtaSocketOutgoingMessage.success(
            id = sessionId,
            pan = receiptNumber,
            formattedAmount = formattedAmount,
            type = TransactionType.Void,
            transactionId = voidMessage.transactionId,
            autoRespTimestamp = voidMessage.ecrMessage.autoRespTimestamp(),
            terminalId = success.acquirerTransactionId,
            pCode = if (success.processor.isEmpty()) null else success.processor,
            authCode = updatedRecord.authorisationCode,
            refNum = success.referenceId
        )
    }

    // The socket message is sent before navigation emits the record.
    wtaSocket.send(message)
    navigator.emit(PaymentRequest(transactionRecord = updatedRecord), true)
}
