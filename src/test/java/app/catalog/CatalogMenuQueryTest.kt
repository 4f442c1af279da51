package app.catalog

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.main.CatalogMenuRow
import app.main.CatalogQuery
import app.main.CursorRowMapper
import app.main.MenuCursorMapper
import app.main.MenuItem
import app.main.MenuItemFactory
import app.main.MenuRowMapper
import app.payment.ItemWrapper
import app.payment.SubMenuWrapper
import app.query.QueryFlowBlock
import app.query.QueryResultFlow
import app.settings.CatalogWriter
import database.AppDatabase
import database.CatalogItemQueries
import database.CatalogMenuQueries
import eu.sydania.lite.common.remote.BusinessCatalogItemDto
import eu.sydania.lite.common.remote.BusinessCatalogMenuDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The catalog menu screen's queries: a menu with its sub-menus, and its items, read again after each sync. */
@RunWith(RobolectricTestRunner::class)
class CatalogMenuQueryTest {
    private val driver = AndroidSqliteDriver(AppDatabase.Schema, ApplicationProvider.getApplicationContext<Context>(), null)
    private val writer = CatalogWriter(driver)
    private val coffee = BusinessCatalogItemDto("i1", "Coffee", 250, 9.0)
    private val cake = BusinessCatalogItemDto("i2", "Cake", 400)
    private val root = BusinessCatalogMenuDto("m1", "Menu")
    private val drinks = BusinessCatalogMenuDto("m2", "Drinks")

    private fun store(vararg items: BusinessCatalogItemDto) {
        val entries = linkedSetOf<Any>(SubMenuWrapper(root, "biz"), SubMenuWrapper(drinks, "m1")) + items.map { ItemWrapper(it, "m2") }
        writer.transactionWithResult(body = { writer.replaceCatalog(entries) })
    }

    // As CatalogViewModel.observeState reads them for one menu of business "biz".
    private val menus = QueryResultFlow(flow(QueryFlowBlock(CatalogQuery(CatalogMenuQueries(driver), "m1", "biz", MenuCursorMapper(MenuRowMapper(1), 1)), null)), Dispatchers.IO, 0)
    private val items = QueryResultFlow(flow(QueryFlowBlock(CatalogQuery(CatalogItemQueries(driver), "m2", "biz", CursorRowMapper(MenuItemFactory(2), 1)), null)), Dispatchers.IO, 1)

    @Test
    fun aMenuReadsItsSubMenusAndItsItemsAfterEachSync() = runBlocking {
        store(coffee)
        assertEquals(listOf("m1" to null, "m2" to "m1"), menus.first().map { (it as CatalogMenuRow).let { row -> row.id to row.parentId } })
        assertEquals(listOf("Coffee"), items.first().map { (it as MenuItem).name })

        store(coffee, cake)
        assertEquals(listOf("Coffee", "Cake"), items.first().map { (it as MenuItem).name })
    }
}
