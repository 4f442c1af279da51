package app.payment

import app.catalog.CatalogMenuViewState
import app.main.CatalogMenuRow
import app.main.MenuItem
import app.main.state.Unknown
import app.model.CatalogItem
import app.model.CatalogSubMenu

/**
 * Joins one catalog menu's stored rows into the menu screen's content: its items (priced with the
 * repository's currency formatter), its sub-menus and its name. [menuRows] hold the menu and its sub-menus;
 * the menu is the row that is the parent of every other. The business's other items (the second list) are not
 * shown. Null while the menu is not stored (a sync under way or nothing synced yet for the business).
 */
fun CatalogFlowCombiner(
    repository: ErrorPresenter,
    continuation: Any?,
    kind: Int,
): suspend (List<Any>, List<Any>, List<Any>) -> CatalogMenuViewState? = { menuItems, _, menuRows ->
    val rows = menuRows.filterIsInstance<CatalogMenuRow>()
    val menu = rows.firstOrNull { row -> rows.all { it === row || it.parentId == row.id } }
    if (menu == null) {
        null
    } else {
        CatalogMenuViewState(
            subMenus = rows.filter { it !== menu }.map { CatalogSubMenu(it.id, it.name) },
            items = menuItems.filterIsInstance<MenuItem>().map {
                CatalogItem(it.id, it.name, it.price, repository.currencyFormatter.format(it.price), it.vat, it.imageUrl, it.depositPrice)
            },
            businessAuthorizationStatus = Unknown,
            showDeviceTimeMismatch = false,
            menuName = menu.name,
        )
    }
}
