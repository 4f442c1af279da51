/*
 * Request and response bodies for creating a mock transaction via kotlinx.serialization; the
 * request's transactionTypeDto travels under the JSON key "transactionType".
 */
package eu.sydania.lite.home.common.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.realtime.TerminalInfo

/**
 * Fields without defaults, such as amount, status and cardNumber, must be supplied; nullable ones
 * default to null, isDomesticCard to true and cardType to "VISA".
 */
@Serializable
data class CreateMockTransactionRequest(
    @SerialName("transactionType")
    val transactionTypeDto: TerminalInfo,
    val amount: Double,
    val transactionTime: String,
    val status: String,
    val responseCode: String? = null,
    val additionalData: String,
    val businessId: String,
    val cardNumber: String,
    val isDomesticCard: Boolean = true,
    val cardType: String = "VISA",
    val acquirerTransactionId: String? = null,
    val authorizationCode: String? = null,
    val transactionSubtype: String? = null,
    val receiptNo: String? = null,
    val totalAmount: Long? = null,
)

/** The backend's answer to a mock transaction: the acquirer's id it got and its response code. */
@Serializable
data class CreateMockTransactionResponse(val acquirerTransactionId: String? = null, val responseCode: String? = null)
