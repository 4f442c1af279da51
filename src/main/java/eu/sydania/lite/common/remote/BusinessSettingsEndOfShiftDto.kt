/*
 * Serializable end-of-shift settings with an optional code and report email.
 */
package eu.sydania.lite.common.remote

import kotlinx.serialization.Serializable

/**
 * Decoding requires both leading flags; other fields default when absent.
 */
@Serializable
data class BusinessSettingsEndOfShiftDto(
    val enableEndOfShift: Boolean,
    val requireEndOfShiftCode: Boolean,
    val endOfShiftCode: String? = null,
    val shiftReportDefaultEmail: String? = null,
    val showTip: Boolean = false
)
