/*
 * Decodes a period's bounds, mapping the JSON keys start and end onto startDate and endDate as
 * unparsed strings.
 */
package eu.sydania.lite.home.common.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TimeSalesGraphExtraInfoTrendPeriodDetailsResponse(
    @SerialName("start") val startDate: String,
    @SerialName("end") val endDate: String,
)
