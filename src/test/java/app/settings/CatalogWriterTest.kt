package app.settings

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.database.TransactionDao
import app.payment.ItemWrapper
import app.payment.SubMenuWrapper
import database.AppDatabase
import eu.sydania.lite.common.remote.BusinessCatalogItemDto
import eu.sydania.lite.common.remote.BusinessCatalogMenuDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A user sync replaces the stored catalog: changed rows are reported, leftovers are gone. */
@RunWith(RobolectricTestRunner::class)
class CatalogWriterTest {
    private val driver = AndroidSqliteDriver(AppDatabase.Schema, ApplicationProvider.getApplicationContext<Context>(), null)
    // UserDataRepository reaches the database as its TransactionDao.
    private val writer: TransactionDao = CatalogWriter(driver)
    private val coffee = BusinessCatalogItemDto("i1", "Coffee", 250, 9.0)
    private val cake = BusinessCatalogItemDto("i2", "Cake", 400)
    private val drinks = BusinessCatalogMenuDto("m2", "Drinks", listOf(coffee, cake))
    private val root = BusinessCatalogMenuDto("m1", "Menu", subMenus = listOf(drinks))

    private fun entries(vararg items: BusinessCatalogItemDto): Set<Any> =
        linkedSetOf<Any>(SubMenuWrapper(root, "biz"), SubMenuWrapper(drinks, "m1")) + items.map { ItemWrapper(it, "m2") }

    private fun column(sql: String): List<String?> = driver.executeQuery(null, sql, { c ->
        QueryResult.Value(buildList { while (c.next().value) add(c.getString(0)) })
    }, 0).value

    @Test
    fun aSyncReplacesTheStoredCatalog() {
        assertTrue(writer.transactionWithResult { writer.replaceCatalog(entries(coffee, cake)) })
        assertFalse(writer.transactionWithResult { writer.replaceCatalog(entries(coffee, cake)) })
        assertTrue(writer.transactionWithResult { writer.replaceCatalog(entries(coffee)) })

        assertEquals(listOf("i1"), column("SELECT id FROM CatalogItems"))
        assertEquals(listOf(null, "m1"), column("SELECT parentId FROM CatalogMenus ORDER BY position"))
        assertEquals(listOf("biz"), column("SELECT DISTINCT businessId FROM CatalogItems"))
        assertEquals("m1", writer.catalogRootMenuId())
    }
}
