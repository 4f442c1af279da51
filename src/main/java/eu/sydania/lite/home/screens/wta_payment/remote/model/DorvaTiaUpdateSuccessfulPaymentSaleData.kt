/*
 * Models a successful sale payment for kotlinx.serialization and flattens it into a string map of
 * event parameters. The class is constructed or decoded first, and then toEventParams reads its
 * fields.
 */
package eu.sydania.lite.home.screens.wta_payment.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import payment.PaymentStatus
import app.model.TransactionType2
import util.stringOrEmpty

/**
 * The Kotlin property acquirerErrorCode uses the serialized key "refusalCode". cardNumber and
 * cardType are nullable but have no default, so decoding needs those keys to be present, even if
 * their values are null.
 */
@Serializable
internal data class DorvaTiaUpdateSuccessfulPaymentSaleData(
    val paymentId: String,
    val partnerRefTsxId: String,
    val referenceId: String,
    val amount: Long,
    val tip: Long,
    val internalSessionId: String,
    val possibleDuplicate: Boolean = false,
    val authorizationCode: String? = null,
    @SerialName("refusalCode") val acquirerErrorCode: String? = null,
    val cardNumber: String?,
    val cardType: String?,
) : BaseModel() {

    // Serialized, but kept out of equals/hashCode/toString
    val status: PaymentStatus = PaymentStatus.successful

    /**
     * trx_result and trx_type are fixed values. Amounts are written as plain decimal strings, so
     * an amount of 1250 becomes "1250". Nullable fields go through stringOrEmpty, so every map
     * value is a non-null String.
     */
    override fun toEventParams(): Map<String, String> = mapOf(
        "payment_id" to paymentId,
        "trx_status" to status.name,
        "trx_result" to "success",
        "trx_processor_id" to partnerRefTsxId,
        "trx_type" to TransactionType2.Charge.value(),
        "trx_amount_cents" to amount.toString(),
        "trx_tips_cents" to tip.toString(),
        "internal_session_id" to internalSessionId,
        "trx_auth_code" to authorizationCode.stringOrEmpty(),
        "acquirer_error_code" to acquirerErrorCode.stringOrEmpty(),
        "trx_card_number" to cardNumber.stringOrEmpty(),
        "trx_card_type" to cardType.stringOrEmpty(),
        "is_duplicate" to possibleDuplicate.toString(),
        "trx_reference_id" to referenceId,
    )
}
