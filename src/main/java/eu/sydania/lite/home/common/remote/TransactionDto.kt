/*
 * Holds one transaction record received from the remote service, decoded with
 * kotlinx.serialization. The @SerialName annotations map wire keys onto different property names,
 * so "_id" becomes id, "description" becomes note and "refundsReducted" becomes refunds. Amounts,
 * coordinates and the timestamp stay as strings, and status is plain text, not an enum.
 */
package eu.sydania.lite.home.common.remote

import app.model.PaymentChannel
import app.model.PaymentProcessor2
import app.realtime.CardType2
import app.realtime.PaymentType
import app.realtime.SyncStatus
import app.realtime.TerminalInfo
import app.realtime.TransactionSubtype
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if any of the required keys are absent: id, businessId, transactionType,
 * paymentType, amount, transactionTimeUTC or status. Any other absent key takes its default: null,
 * false, or PaymentProcessor2.Other for processor.
 */
@Serializable
data class TransactionDto(
    @SerialName("_id") val id: String,
    @SerialName("phosTransactionToken") val externalId: String? = null,
    val processorTransactionId: String? = null,
    val businessId: String,
    val userId: String? = null,
    val acquirerTransactionId: String? = null,
    val authorizationId: String? = null,
    val transactionType: TerminalInfo,
    @SerialName("processorName") val processor: PaymentProcessor2 = PaymentProcessor2.Other,
    val paymentType: PaymentType,
    val amount: String,
    val discount: String? = null,
    val tip: String? = null,
    val payoutDetails: TransactionPayoutDetails? = null,
    @SerialName("estimations") val payoutEstimation: TransactionEstimatedPayoutDetails? = null,
    val transactionTimeUTC: String,
    val cardNumber: String? = null,
    val cardType: CardType2? = null,
    val status: String,
    val tags: List<String>? = null,
    val items: List<String>? = null,
    @SerialName("description") val note: String? = null,
    val refundedAmount: String? = null,
    @SerialName("refundsReducted") val refunds: List<String>? = null,
    val originalTransactionId: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    @SerialName("deviceDetails") val deviceDetailsDto: TransactionDeviceDetailsDto? = null,
    val partnerReferenceId: String? = null,
    val isPaxAutoVoid: Boolean = false,
    val isYazaraAutoVoid: Boolean = false,
    val transactionSubtype: TransactionSubtype? = null,
    val isDeposit: Boolean = false,
    val tempUniqueId: String? = null,
    val partnerData: Map<String, String>? = null,

    val syncStatus: SyncStatus? = null,
    val isAwaitingFinalStatus: Boolean = false,
    val authorizationCode: String? = null,
    val transactionChannel: PaymentChannel? = null,
    val responseCode: String? = null,
)
