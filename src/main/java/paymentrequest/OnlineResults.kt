package paymentrequest

import app.callbacks.TrxFlow
import app.model.PaymentProcessor2
import app.onlinepayment.request.OnlinePaymentRequest
import app.payment.CompletedTransaction
import app.payment.ExternalReferenceId
import app.payment.Failed
import app.payment.FailedTransaction
import app.payment.Success
import app.payment.SuccessTransaction
import app.payment.TransactionKind

/**
 * The outcome of an online checkout session as a card-result record, for the caller and the result screen: the
 * session id is the reference, the provider's payment id (when the session had one) the processor's transaction id,
 * and the session's final [status] the error code of a failed one. No card was read, so card fields stay empty.
 */
fun OnlinePaymentRequest.toResultTransaction(
    sessionId: String,
    paymentId: String?,
    flow: TrxFlow,
    isSuccess: Boolean,
    status: String,
): CompletedTransaction {
    val reference = ExternalReferenceId(sessionId)
    val now = System.currentTimeMillis()
    return if (isSuccess) {
        SuccessTransaction(
            Success(
                items = emptyList(), discountCents = 0L, tipCents = tipCents,
                acquirerTransactionId = paymentId.orEmpty(), processorTransactionId = paymentId ?: sessionId,
                trxType = TransactionKind.Payment, trxFlow = flow, amountCents = amountCents + tipCents, authCode = "",
                acquirerErrorCode = "", cardLast4Digits = null, timeEpoch = now, cardType = "",
                referenceId = reference, processor = PaymentProcessor2.Other,
            )
        )
    } else {
        FailedTransaction(
            Failed(
                errorMessage = status, acquirerTransactionId = paymentId, processorTransactionId = paymentId ?: sessionId,
                trxType = TransactionKind.Payment, trxFlow = flow, amountCents = amountCents + tipCents,
                acquirerErrorCode = status, cardLast4Digits = null, timeEpoch = now, cardType = "",
                referenceId = reference, processor = PaymentProcessor2.Other,
            )
        )
    }
}
