package eu.sydania.lite.common.domain

import kotlinx.serialization.Serializable

/** One VAT rate of a sale and the VAT amount charged at it, both as text (support.AppUtils builds them). */
@Serializable
data class VatHolder(val rate: String, val amount: String)
