/*
 * Describes a catalog menu tree: nested sub-menus, each with items.
 */
package app.payment

import app.model.CatalogItem

data class CatalogMenu(
    val id: String,
    val name: String,
    val subMenus: List<CatalogMenu>,
    val items: List<CatalogItem>
)
