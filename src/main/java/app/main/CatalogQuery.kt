package app.main

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import database.CatalogItemQueries
import database.CatalogMenuQueries

/**
 * One catalog menu's rows of a business, read again whenever the table changes (CatalogWriter notifies it).
 * On [CatalogItemQueries]: the menu's items in their order ([variant] 1), or every item of the business
 * ([variant] 0). On [CatalogMenuQueries]: the menu itself and its sub-menus, in their order.
 */
class CatalogQuery<T : Any>(
    queries: Any,
    private val menuId: String,
    private val businessId: String,
    mapper: (SqlCursor) -> T,
    private val variant: Byte = 1,
) : Query<T>(mapper) {
    private val driver: SqlDriver
    private val table: String
    private val sql: String

    init {
        when (queries) {
            is CatalogItemQueries -> {
                driver = queries.sqlDriver
                table = "CatalogItems"
                sql = "SELECT id, businessId, menuId, name, price, vat, imageUrl, position, depositPrice FROM CatalogItems " +
                    if (variant == 0.toByte()) "WHERE businessId = ? ORDER BY position" else "WHERE menuId = ? AND businessId = ? ORDER BY position"
            }
            is CatalogMenuQueries -> {
                driver = queries.sqlDriver
                table = "CatalogMenus"
                sql = "SELECT id, businessId, parentId, name, position FROM CatalogMenus WHERE (id = ? OR parentId = ?) AND businessId = ? ORDER BY position"
            }
            else -> throw IllegalArgumentException("no catalog table: $queries")
        }
    }

    override fun addListener(listener: Listener) = driver.addListener(table, listener = listener)

    override fun removeListener(listener: Listener) = driver.removeListener(table, listener = listener)

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        val args = when {
            table == "CatalogMenus" -> listOf(menuId, menuId, businessId)
            variant == 0.toByte() -> listOf(businessId)
            else -> listOf(menuId, businessId)
        }
        return driver.executeQuery(null, sql, mapper, args.size) {
            args.forEachIndexed { index, value -> bindString(index, value) }
        }
    }

    override fun toString(): String = "$table:$variant"
}
