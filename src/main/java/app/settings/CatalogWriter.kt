package app.settings

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.database.TransactionDao
import app.payment.ItemWrapper
import app.payment.SubMenuWrapper

/**
 * Writes the business catalog that UserDataRepository collects (ItemWrapper and SubMenuWrapper entries, parents
 * before children) into CatalogItems and CatalogMenus: the database's TransactionDao. Positions follow the
 * entries' order; the root menu is the one whose parent is not a menu of the set (it gets no parentId).
 */
class CatalogWriter(driver: SqlDriver) : TransacterImpl(driver), TransactionDao {

    override fun <R> transactionWithResult(body: () -> R): R = transactionWithResult(noEnclosing = false) { body() }

    /** Replaces the stored catalog with [entries]; true when the stored rows changed. */
    override fun replaceCatalog(entries: Set<Any>): Boolean {
        val before = storedRows()
        val menus = entries.filterIsInstance<SubMenuWrapper>()
        val items = entries.filterIsInstance<ItemWrapper>()
        val menuIds = menus.map { it.subMenu.id }.toSet()
        val businessId = menus.firstOrNull { it.parentId !in menuIds }?.parentId.orEmpty()
        driver.execute(null, "DELETE FROM CatalogItems", 0)
        driver.execute(null, "DELETE FROM CatalogMenus", 0)
        menus.forEachIndexed { position, menu ->
            driver.execute(null, "INSERT OR REPLACE INTO CatalogMenus(id, businessId, parentId, name, position) VALUES (?, ?, ?, ?, ?)", 5) {
                bindString(0, menu.subMenu.id)
                bindString(1, businessId)
                bindString(2, menu.parentId.takeIf { it in menuIds })
                bindString(3, menu.subMenu.name)
                bindLong(4, position.toLong())
            }
        }
        items.forEachIndexed { position, entry ->
            val item = entry.item
            driver.execute(
                null,
                "INSERT OR REPLACE INTO CatalogItems(id, businessId, menuId, name, price, vat, imageUrl, position, depositPrice) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                9,
            ) {
                bindString(0, item.id)
                bindString(1, businessId)
                bindString(2, entry.menuId)
                bindString(3, item.name)
                bindLong(4, item.price)
                bindDouble(5, item.vat ?: 0.0)
                bindString(6, item.imageUrl)
                bindLong(7, position.toLong())
                bindLong(8, item.depositPrice)
            }
        }
        // Queries watching the catalog (the cart's catalog flow) run again.
        notifyQueries(CATALOG_CHANGED) { emit -> emit("CatalogItems"); emit("CatalogMenus") }
        return storedRows() != before
    }

    override fun catalogRootMenuId(): String? =
        rows("SELECT id FROM CatalogMenus WHERE parentId IS NULL ORDER BY position LIMIT 1", 1).firstOrNull()

    private fun storedRows(): List<String> =
        rows("SELECT id, businessId, menuId, name, price, vat, imageUrl, position, depositPrice FROM CatalogItems ORDER BY id", 9) +
            rows("SELECT id, businessId, parentId, name, position FROM CatalogMenus ORDER BY id", 5)

    private fun rows(sql: String, columns: Int): List<String> = driver.executeQuery(null, sql, { cursor ->
        val rows = ArrayList<String>()
        while (cursor.next().value) rows += (0 until columns).joinToString("|") { cursor.getString(it).orEmpty() }
        QueryResult.Value(rows)
    }, 0).value

    private companion object {
        const val CATALOG_CHANGED = 1_402_117_063
    }
}
