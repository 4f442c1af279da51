package eu.sydania.lite.common.remote

import app.shifts.api.BusinessStatus2
import eu.sydania.lite.common.domain.SelectionTransactionTag
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Business data DTO.
 * Contains the business data including catalog, settings and address.
 */
@Serializable
data class BusinessDataDto(
    // Core identifiers
    @SerialName("_id") val id: String,
    @SerialName("businessName") val name: String,
    @SerialName("businessTradeName") val tradeName: String? = null,
    val referralCode: String,
    val status: BusinessStatus2,
    // Catalog structure
    val catalog: BusinessCatalogMenuDto? = null,
    // Transaction tags
    val transactionTags: List<SelectionTransactionTag>? = null,
    // VAT information
    @SerialName("vat") val defaultVat: Double,
    // Business settings
    val settings: BusinessSettingsDto,
    // Address information
    val address: BusinessAddressDto,
    // Merchant and terminal identifiers
    @SerialName("mid") val merchantId: String? = null,
    val terminalId: String? = null,
    @SerialName("merchantCategoryCode") val mcc: String,
    val yazaraTerminals: List<YazaraTerminal>,
    val devices: List<BusinessDeviceDto> = emptyList(),
    // Additional fields
    val resellerName: String? = null,
    val softwareVendorName: String? = null,
    val businessRegistrationNumber: String? = null,
    val vatNumber: String? = null,
    val twoLetterCountryCode: String? = null,
    val fiscalization: FiscalizationDto? = null,
)
