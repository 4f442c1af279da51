package app.main

/** Builds a [CatalogMenuRow] from a CatalogMenus row's columns (MenuCursorMapper's factory). */
class MenuRowMapper(private val kind: Int) : (String, String, String?, String, Long) -> Any {
    override fun invoke(id: String, businessId: String, parentId: String?, name: String, position: Long): Any =
        CatalogMenuRow(id, businessId, parentId, name, position)
}
