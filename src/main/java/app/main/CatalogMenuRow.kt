package app.main

/** A row of the CatalogMenus table; the root menu has no [parentId]. */
data class CatalogMenuRow(val id: String, val businessId: String, val parentId: String?, val name: String, val position: Long)
