/*
 * Holds the data for a failed payment update and flattens it into analytics parameters, with the
 * result always reported as "fail" and the status fixed to PaymentStatus.failed.
 */
package eu.sydania.lite.home.screens.wta_payment.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import payment.PaymentStatus
import util.toAnalyticsValue

/**
 * trxType, cardNumber and cardType are nullable but have no defaults, so with the default Json
 * settings their keys must still be present in the input, even when set to null.
 */
@Serializable
data class WtaTransctionUpdateFailedData(
    val paymentId: String,
    val message: String,
    val amount: Long? = null, // in cents
    val trxType: String?,
    val internalSessionId: String? = null,
    val acquirerTransactionId: String? = null,
    val authorizationCode: String? = null, // The payment processor's authorisation code
    @SerialName("refusalCode") val acquirerErrorCode: String? = null,
    val cardNumber: String?,
    val cardType: String?,
): BaseModel() {

    // Serialized, but not part of equals/hashCode/toString
    val status: PaymentStatus = PaymentStatus.failed

    /**
     * The amount is turned into text before toAnalyticsValue is applied, so 1250 cents becomes
     * "1250", and a null amount passes null through; trx_status is the enum name of the fixed
     * status.
     */
    override fun toAnalyticsParams(): Map<String, String?> = mapOf(
        "payment_id" to paymentId,
        "trx_status" to status.name,
        "trx_result" to "fail",
        "trx_type" to trxType.toAnalyticsValue(),
        "trx_amount_cents" to amount?.toString().toAnalyticsValue(),
        "internal_session_id" to internalSessionId.toAnalyticsValue(),
        "trx_auth_code" to authorizationCode.toAnalyticsValue(),
        "trx_acquirer_id" to acquirerTransactionId.toAnalyticsValue(),
        "acquirer_error_code" to acquirerErrorCode.toAnalyticsValue(),
        "trx_card_number" to cardNumber.toAnalyticsValue(),
        "trx_card_type" to cardType.toAnalyticsValue(),
    )

}
