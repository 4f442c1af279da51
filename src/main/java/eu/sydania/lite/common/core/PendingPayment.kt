/*
 * Describes a payment that is still in progress as a transaction result, with only its id
 * required. Its toString prints the object under the name Pending rather than the class name.
 */
package eu.sydania.lite.common.core

import app.payment.ResultTransaction
import app.model.TransactionType2

data class PendingPayment(
    val paymentId: String,
    val trxType: TransactionType2?,
    val trxAmountCents: Long?,
    val internalSessionId: String?
) : ResultTransaction() {
    override fun toString(): String =
        "Pending(paymentId=$paymentId, trxType=$trxType, trxAmountCents=$trxAmountCents, internalSessionId=$internalSessionId)"
}
