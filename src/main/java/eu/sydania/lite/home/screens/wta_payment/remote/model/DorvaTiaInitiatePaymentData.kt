/*
 * Holds one payment-initiation record decoded with kotlinx.serialization, where the JSON key "_id"
 * fills id and the amount, discount and tip fields are Long values.
 */
package eu.sydania.lite.home.screens.wta_payment.remote.model

import app.realtime.TerminalInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the keys with defaults (debug, originalSaleId, disableTip, extraAuthentication,
 * partnerData) may be absent when decoding; any other missing key makes decoding fail.
 */
@Serializable
data class DorvaTiaInitiatePaymentData(
    @SerialName("_id")
    val id: String,
    val debug: Boolean = false,
    val amount: Long,
    val businessId: String,
    val connectionId: String,
    val createdAt: String,
    val currency: String,
    val description: String,
    val deviceId: String,
    val discount: Long,
    val status: String,
    val originalSaleId: String? = null,
    val tip: Long,
    val transactionType: TerminalInfo,
    val updatedAt: String,
    val disableTip: Boolean = false,
    val extraAuthentication: Boolean = false,
    val partnerData: Map<String, String>? = null
)
