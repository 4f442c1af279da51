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
    /**
     * Reports the cancel data's session id; the tempUniqueId property only appears in toString.
     */
    override fun getTempUniqueId(): String? = cancelData.internalSessionId

    override val paymentFlow get() = cancelData.trxFlow

    override val status get() = TransactionType2.Void

    /**
     * Online versus offline cancel depends only on the concrete cancelData type; other types are
     * neither.
     */
    override val isOnlineCancel get() = cancelData is DeeplinkCancelData

    override val isOfflineCancel get() = cancelData is DorvaTiaCancelData

    override fun toString() =
        "Void(internalTransactionId=$internalTransactionId, cancelData=$cancelData, tempUniqueId=$tempUniqueId, " +
            "amountCents=$amountCents, transactionReferenceId=$transactionReferenceId, " +
            "preProcessingTimeSeconds=$preProcessingTimeSeconds, acquirerTransactionId=$acquirerTransactionId)"
}
