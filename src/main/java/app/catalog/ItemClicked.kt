/*
 * Action for tapping a catalog item, carrying the quantities for the cart.
 */
package app.catalog

import app.model.CatalogItem

data class ItemClicked(
    val catalogItem: CatalogItem,
    val currentQuantity: Int,
    val currentDepositQuantity: Int
) : CatalogAction()
