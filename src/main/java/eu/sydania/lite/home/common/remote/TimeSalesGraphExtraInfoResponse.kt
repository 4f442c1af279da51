/*
 * Decodes a sales summary of income, transaction count, refunds, average sale and tips; its trend
 * block is read from the JSON key totalIncomeChange.
 */
package eu.sydania.lite.home.common.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TimeSalesGraphExtraInfoResponse(
    val totalIncome: Float,
    val numberOfTransactions: Int,
    val totalRefunds: Float,
    val averageSaleAmount: Float,
    val totalTips: Float,
    @SerialName("totalIncomeChange") val trendDetails: TimeSalesGraphExtraInfoTrendDetailsResponse,
)
