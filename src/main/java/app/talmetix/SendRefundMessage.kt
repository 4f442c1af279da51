package app.talmetix

import app.format.formatCents
import app.transactiontype.TransactionType
import app.utils.AppUtils
import eu.sydania.lite.common.domain.ExternalProcessorTransaction
import eu.sydania.lite.common.domain.PaymentRequest
import eu.sydania.lite.common.domain.RefundRequest
import eu.sydania.lite.home.screens.wta_payment.remote.model.WtaSocketOutgoingMessage
import kotlinx.coroutines.delay

internal suspend fun TransactionViewModel.sendRefundMessage(
    updatedRecord: ExternalProcessorTransaction,
    approved: Boolean,
    refundMessage: RefundRequest,
    sessionId: String
) {
    // The processing message goes first. The delay then keeps it ahead of the outcome message on
    // the socket.
    wtaSocket.send(
        WtaSocketOutgoingMessage.processing(
            sessionId,
            TransactionType.Refund,
            refundMessage.transactionId,
            refundMessage.ecrMessage.autoRespTimestamp()
        )
    )
    delay(TransactionViewModel.MESSAGE_DELAY)

    // A decline reason is mapped to display text by ecr17Service. The refund failure message
    // carries no status or reference fields.
    val message = if (!approved) {
        val failed = updatedRecord as ExternalProcessorTransaction.Failed
        val declineReason = failed.resolveDeclineReason()
        val displayReason = ecr17Service.toReason(declineReason)
        WtaSocketOutgoingMessage.failure(
            id = sessionId,
            reason = displayReason,
            type = TransactionType.Refund,
            transactionId = refundMessage.transactionId,
            autoRespTimestamp = refundMessage.ecrMessage.autoRespTimestamp()
        )
    } else {
        // The record is synced before the success message is built.
        resultSyncer.sync(updatedRecord as ExternalProcessorTransaction.Success)

        val success = updatedRecord as ExternalProcessorTransaction.Success
        // A null formatted value is sent as an empty pan.
        val receiptNumber = AppUtils.formatFieldValue(updatedRecord).orEmpty()

        val formattedAmount = formatCents(success.transactionRefId, withCurrency = true)
        // An empty processor code is sent as null rather than "".
        val pCode = if (success.processor.isEmpty()) null else success.processor

        WtaSocketOutgoingMessage.success(
            id = sessionId,
            pan = receiptNumber,
            formattedAmount = formattedAmount,
            type = TransactionType.Refund,
            transactionId = refundMessage.transactionId,
            autoRespTimestamp = refundMessage.ecrMessage.autoRespTimestamp(),
            terminalId = success.acquirerTransactionId,
            pCode = pCode,
            authCode = updatedRecord.authorisationCode,
            refNum = success.referenceId
        )
    }

    // The outcome is sent on the socket before the navigator emits.
    wtaSocket.send(message)
    navigator.emit(PaymentRequest(transactionRecord = updatedRecord), true)
}
