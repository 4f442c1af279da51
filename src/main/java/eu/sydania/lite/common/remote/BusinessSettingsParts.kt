package eu.sydania.lite.common.remote

import kotlinx.serialization.Serializable

@Serializable
data class BusinessSettingsReviewsDto(val enabled: Boolean = false, val url: String? = null, val featureEnabled: Boolean = false)

@Serializable
data class BusinessSettingsReportsDto(val enabled: Boolean = false, val email: String? = null)

@Serializable
data class BusinessBrandingDto(val businessLogoUrl: String? = null)

/** The three tip percentages offered on the tip screen. */
@Serializable
data class BusinessSettingsTipsPercentagesDto(val first: Double = 5.0, val second: Double = 10.0, val third: Double = 15.0)

@Serializable
data class BusinessAddressDto(
    val street: String = "",
    val houseNumber: String = "",
    val postalCode: String = "",
    val city: String = "",
    val country: String = "",
)

/** Fiscal registration of the business; posRT is the Italian registered till, when there is one. */
@Serializable
data class FiscalizationDto(val posRT: PosRtDto? = null)

/** The business's POS-RT (UserDetails.posRt): its portal, contract (mid) and acquirer, and whether the home screen shows its button. */
@Serializable
data class PosRtDto(
    val portalUrl: String? = null,
    val mid: String? = null,
    val acquirerCountry: String? = null,
    val acquirerFiscalCode: String? = null,
    val acquirerLegalName: String? = null,
    val showPosRTButton: Boolean = false,
)

@Serializable
data class BusinessCatalogItemDto(
    val id: String,
    val name: String,
    val price: Long,
    val vat: Double? = null,
    val depositPrice: Long? = null,
    val imageUrl: String? = null,
)

@Serializable
data class BusinessCatalogMenuDto(
    val id: String,
    val name: String = "",
    val items: List<BusinessCatalogItemDto> = emptyList(),
    val subMenus: List<BusinessCatalogMenuDto> = emptyList(),
)
