/*
 * Serializable hour and minute pair giving the business end-of-day time.
 */
package eu.sydania.lite.common.remote

import kotlinx.serialization.Serializable

@Serializable
data class BusinessSettingsEndOfDayDto(
    val hour: Long,
    val minute: Long
)
