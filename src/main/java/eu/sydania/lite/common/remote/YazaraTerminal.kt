package eu.sydania.lite.common.remote

import kotlinx.serialization.Serializable

/** A card terminal registered for this business with the card processor (the business's yazaraTerminals). */
@Serializable
data class YazaraTerminal(
    val deviceId: String,
    val merchantId: String,
    val terminalId: String,
    val token: String,
)
