/*
 * Pairs a business catalog item with the id of its menu.
 */
package app.payment

import eu.sydania.lite.common.remote.BusinessCatalogItemDto

data class ItemWrapper(val item: BusinessCatalogItemDto, val menuId: String)
