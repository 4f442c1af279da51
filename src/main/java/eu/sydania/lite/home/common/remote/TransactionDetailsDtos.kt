package eu.sydania.lite.home.common.remote

import kotlinx.serialization.Serializable

/** The payout that paid a transaction out to the business, once paid. */
@Serializable
data class TransactionPayoutDetails(val payoutId: String? = null, val paidAt: String? = null)

/** The payout a transaction is planned for, with its estimated amount (a decimal string). */
@Serializable
data class TransactionEstimatedPayoutDetails(val payoutPlanned: String? = null, val estimatedPayoutAmount: String = "0")

/** The device that took a transaction. */
@Serializable
data class TransactionDeviceDetailsDto(
    val deviceId: String,
    val manufacturer: String = "",
    val modelName: String = "",
    val deviceType: String = "",
    val deviceName: String? = null,
)
