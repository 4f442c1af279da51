/*
 * Describes a request to void an earlier transaction. Its external id, flow type and deeplink and
 * Wta checks all come from the wrapped cancel data, while its transaction type is always Void.
 */
package app.payment

import app.model.TransactionType2
import kotlinx.parcelize.Parcelize

@Parcelize
data class VoidRequest(
    val internalTransactionId: String,
    val cancelData: ImageAttachment,
    private val tempUniqueId: String?,
    override val amountCents: Long,
    override val transactionReferenceId: PaymentMethodInfo,
    override val preProcessingTimeSeconds: Long,
    override val acquirerTransactionId: String?
) : TransactionRequest() {
    /** The request this void answers (its cancel data). */
    val ecrMessage: CancelData get() = cancelData

    /**
     * Reuses the cancel data's session id, so the void carries the same external id as the cancel
     * data it wraps.
     */
    override fun externalId(): String = cancelData.internalSessionId

    override fun flowType() = cancelData.trxFlow

    override fun transactionType() = TransactionType2.Void

    /**
     * This check and the next depend only on the runtime subclass of the cancel data, and no other
     * field is consulted.
     */
    override fun isDeeplink() = cancelData is DeeplinkCancelData

    override fun isWta() = cancelData is DorvaTiaCancelData

    override fun toString() =
        "Void(internalTransactionId=$internalTransactionId, cancelData=$cancelData, tempUniqueId=$tempUniqueId, " +
            "amountCents=$amountCents, transactionReferenceId=$transactionReferenceId, " +
            "preProcessingTimeSeconds=$preProcessingTimeSeconds, acquirerTransactionId=$acquirerTransactionId)"
}
