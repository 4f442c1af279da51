package eu.sydania.lite.common.domain

import kotlinx.serialization.Serializable

/**
 * One line of a sale's receipt as the transaction result carries it (app.support.AppUtils.toReceiptItems builds
 * them from the cart): prices in currency units, deposit fields null for a custom line.
 */
@Serializable
data class ReceiptItem(
    val id: String,
    val name: String,
    val unitPrice: Double,
    val vat: Double,
    val quantity: Int,
    val total: Double,
    val depositUnitPrice: Double?,
    val depositTotal: Double?,
    val depositQuantity: Int?,
)

/** A transaction tag with its chosen value, as the transaction result carries it (AppUtils.toReceiptTags). */
@Serializable
data class ReceiptTag(val tagId: String, val tagName: String, val value: String)
