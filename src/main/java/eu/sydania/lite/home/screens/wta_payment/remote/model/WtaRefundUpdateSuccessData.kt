/*
 * Describes a successful refund update as a serializable model and flattens it into a map of event
 * parameters under snake_case keys.
 */
package eu.sydania.lite.home.screens.wta_payment.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import payment.PaymentStatus
import util.safe

/**
 * acquirerErrorCode maps to the JSON key refusalCode, and acquirerTransactionId and
 * authorizationCode fall back to their defaults when absent.
 */
@Serializable
data class WtaRefundUpdateSuccessData(
    val paymentId: String,
    val partnerRefTsxId: String,
    val referenceId: String,
    val trxType: String,
    val amount: Long,
    val internalSessionId: String,
    val acquirerTransactionId: String = "",
    val authorizationCode: String? = null,
    @SerialName("refusalCode") val acquirerErrorCode: String? = null,
    val cardNumber: String?,
    val cardType: String?,
) : BaseModel() {
    // Serialized, but not part of the constructor, equals, hashCode or toString
    val status: PaymentStatus = PaymentStatus.successful

    /**
     * Optional values go through safe(), while the ids, trxType and referenceId go in as they are.
     * The amount becomes decimal text, so 1250 gives "1250", and trx_result is always "success".
     */
    override fun toEventParams(): Map<String, Any?> = mapOf(
        "payment_id" to paymentId,
        "trx_status" to status.name,
        "trx_result" to "success",
        "trx_processor_id" to partnerRefTsxId,
        "trx_type" to trxType,
        "trx_amount_cents" to amount.toString(),
        "internal_session_id" to internalSessionId.safe(),
        "trx_auth_code" to authorizationCode.safe(),
        "trx_acquirer_id" to acquirerTransactionId.safe(),
        "acquirer_error_code" to acquirerErrorCode.safe(),
        "trx_card_number" to cardNumber.safe(),
        "trx_card_type" to cardType.safe(),
        "trx_reference_id" to referenceId,
    )
}
