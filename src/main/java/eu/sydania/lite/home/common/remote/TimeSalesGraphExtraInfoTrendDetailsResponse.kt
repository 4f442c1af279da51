/*
 * Decodes a trend block holding the previous period's range and a percentage.
 */
package eu.sydania.lite.home.common.remote

import kotlinx.serialization.Serializable

/**
 * The percentage defaults to null when the JSON omits that key.
 */
@Serializable
data class TimeSalesGraphExtraInfoTrendDetailsResponse(
    val lastPeriod: TimeSalesGraphExtraInfoTrendPeriodDetailsResponse,
    val percentage: Float? = null,
)
