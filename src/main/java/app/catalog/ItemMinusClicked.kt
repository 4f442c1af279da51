/*
 * Action for an item's minus button, carrying the quantities for the cart.
 */
package app.catalog

import app.model.CatalogItem

data class ItemMinusClicked(
    val catalogItem: CatalogItem,
    val currentQuantity: Int,
    val currentDepositQuantity: Int
) : CatalogAction()
