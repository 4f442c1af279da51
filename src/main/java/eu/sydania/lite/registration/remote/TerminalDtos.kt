package eu.sydania.lite.registration.remote

import kotlinx.serialization.Serializable

/** pax-terminals/check-configuration: whether this terminal is set up for the business. */
@Serializable
data class ConfigurationCheckResponse(val isConfigured: Boolean)

@Serializable
data class CoupleMerchantResponse(val serialNumber: String, val businessId: String, val coupled: Boolean)
