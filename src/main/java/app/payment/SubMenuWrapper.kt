/*
 * Pairs a catalog sub-menu with the id of its parent menu.
 */
package app.payment

import eu.sydania.lite.common.remote.BusinessCatalogMenuDto

data class SubMenuWrapper(val subMenu: BusinessCatalogMenuDto, val parentId: String)
