/*
 * Reports a refund over the WTA socket in two steps: a processing message, then, after a fixed
 * delay, a failure or success message built from the record. Success messages carry processor,
 * authorization and reference fields, and both paths end by passing the record to the navigator
 * with the flag true.
 */
package app.talmetix

import app.format.formatCents
import app.model.TransactionType2
import app.payment.Failed
import app.payment.TransactionRecord
import app.payment.Success
import app.payment.ExternalTransactionResult
import deeplink.processTransaction
import app.payment.Refund
import eu.sydania.lite.home.screens.wta_payment.remote.model.WtaSocketOutgoingMessage
import kotlinx.coroutines.delay

internal suspend fun TransactionViewModel.sendRefundMessage(
    updatedRecord: TransactionRecord,
    approved: Boolean,
    refundMessage: Refund,
    sessionId: String
) {
    wtaOutgoingMessageDispatcher.send(
        WtaSocketOutgoingMessage.processing(
            sessionId,
            TransactionType2.Refund,
            refundMessage.internalTransactionId,
            refundMessage.ecrMessage.autoRespTimestamp()
        )
    )
    // The pause separates the processing message from the final one.
    delay(TransactionViewModel.delayDuration)

    val message = if (!approved) {
        // A declined refund must carry a Failed record; its decline reason becomes display text
        // from the strings provider.
        val failed = updatedRecord as Failed
        val declineReason = failed.resolveDeclineReason()
        val displayReason = stringsProvider.getDeclineText(declineReason)
        WtaSocketOutgoingMessage.failure(
            id = sessionId,
            reason = displayReason,
            type = TransactionType2.Refund,
            transactionId = refundMessage.internalTransactionId,
            autoRespTimestamp = refundMessage.ecrMessage.autoRespTimestamp()
        )
    } else {
        transactionPostResultHelper.resolvePostResult(updatedRecord as Success)

        // A missing processor transaction id is sent as an empty pan.
        val receiptNumber = updatedRecord.processorTransactionId.orEmpty()

        // The amount comes from the record, not from the refund request.
        val formattedAmount = formatCents(updatedRecord.amountCents, withCurrency = true)
        // An empty processor name is sent as a null pCode.
        val pCode = if (updatedRecord.processor.name.isEmpty()) null else updatedRecord.processor.name

        WtaSocketOutgoingMessage.success(
            id = sessionId,
            pan = receiptNumber,
            formattedAmount = formattedAmount,
            type = TransactionType2.Refund,
            transactionId = refundMessage.internalTransactionId,
            autoRespTimestamp = refundMessage.ecrMessage.autoRespTimestamp(),
            terminalId = updatedRecord.acquirerTransactionId,
            pCode = pCode,
            authCode = updatedRecord.authCode,
            refNum = updatedRecord.referenceId
        )
    }

    // The socket message goes out before navigation.
    wtaOutgoingMessageDispatcher.send(message)
    sydaniaNavigator.processTransaction(ExternalTransactionResult(transaction = updatedRecord), true)
}
