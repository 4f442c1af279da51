/*
 * Serializable business settings made of six required sections plus optional branding.
 */
package eu.sydania.lite.common.remote

import kotlinx.serialization.Serializable

/**
 * Branding defaults to null, so payloads that omit it still decode.
 */
@Serializable
data class BusinessSettingsDto(
    val reviews: BusinessSettingsReviewsDto,
    val payments: BusinessSettingsPaymentsDto,
    val endOfDay: BusinessSettingsEndOfDayDto,
    val receipt: BusinessSettingsReceiptDto,
    val reports: BusinessSettingsReportsDto,
    val endOfShift: BusinessSettingsEndOfShiftDto,
    val branding: BusinessBrandingDto? = null,
)
