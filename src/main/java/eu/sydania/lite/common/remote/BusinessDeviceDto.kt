package eu.sydania.lite.common.remote

import kotlinx.serialization.Serializable

/** A terminal registered to the business. */
@Serializable
data class BusinessDeviceDto(
    val id: String,
    val shortId: String,
    val deviceId: String,
    val deviceName: String,
    val type: String,
    val manufacturer: String? = null,
    val model: String? = null,
    val settings: BusinessDeviceSettingsDto? = null,
    val shortDisplayId: String? = null,
)

@Serializable
data class BusinessDeviceSettingsDto(
    val paymentResultScreenType: String? = null,
    val nfcStickerPosition: String? = null,
    val nfcLinkMode: String? = null,
)
