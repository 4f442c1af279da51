/*
 * Serializable receipt settings with optional logo, extra text and QR link.
 */
package eu.sydania.lite.common.remote

import kotlinx.serialization.Serializable

/**
 * Only showAddress must be present when decoding.
 */
@Serializable
data class BusinessSettingsReceiptDto(
    val logoUrl: String? = null,
    val showAddress: Boolean,
    val extraText: String? = null,
    val qrUrl: String? = null,
)
