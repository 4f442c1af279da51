/*
 * One receipt row holding the item name, its count and its preformatted total price.
 */
package app.home.transactions

internal data class ReceiptLineItem(
    val name: String,
    val quantity: Int,
    val totalFormatted: String,
)
