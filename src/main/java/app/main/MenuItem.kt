package app.main

/** A row of the CatalogItems table (the columns of CatalogItem.sq's getAllItems, in order). */
data class MenuItem(
    val id: String,
    val businessId: String,
    val menuId: String,
    val name: String,
    val price: Long,
    val vat: Double,
    val imageUrl: String?,
    val position: Long?,
    val depositPrice: Long?,
)
