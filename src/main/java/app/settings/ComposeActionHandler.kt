/*
 * Packs many Compose and view model callbacks into one function object: the kind number picks the
 * behaviour, and the three untyped slots hold the captured values, which each branch casts back to
 * the types it expects. The argument p1 is the callback input, such as typed text, a picked
 * calendar day, a focus state, a graphics layer scope or view model creation extras. Branch 0
 * ignores p1 and mirrors a business catalog menu tree into the CatalogMenus and CatalogItems
 * tables. The other branches update Compose state, launch coroutines or send events. Each slot
 * must hold what its branch reads, or the casts throw at runtime.
 */
package app.settings

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.business.BusinessViewModel
import app.calendar.MenuBinder
import app.calendar.MonthOption
import app.calendardata.CalendarDay
import app.calendardata.CalendarMonth
import app.calendar.month.CalendarState
import app.checkout2.DescriptionTextChanged
import app.dispatch2.DispatchBuckets
import app.main.BusinessIdQuery
import app.main.CatalogItemRow
import app.main.CatalogMenuRow
import app.main.ItemBinder
import app.main.ItemCursorMapper
import app.main.ItemRowFactory
import app.main.MenuCursorMapper
import app.main.MenuRowFactory
import app.notify.TableNotifier
import app.otp.CodeChanged
import app.otp.CodeCompleted
import app.payment.AuthType
import app.payment.BusinessCatalogMenuDtoWrapper
import app.payment.SubMenuWrapper
import app.store.IdBinder
import app.tip.CustomTipState
import app.tip.TipConfirmed
import eu.sydania.lite.SydaniaApplication
import eu.sydania.lite.common.remote.BusinessCatalogMenuDto
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ComposeActionHandler(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Builds the kind 8 factory with businessId in the third slot and third in the second; branch
     * 8 swaps them back, so BusinessViewModel receives authType, businessId, third in that order.
     */
    constructor(authType: AuthType, businessId: String, third: String) : this(authType, third, businessId, 8)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Replaces the stored catalog of the business with the given menu tree
                // and reports whether the menu tree has any content.
                val menu = first as BusinessCatalogMenuDto?
                val repository = second as UserDataRepository
                val businessId = third as String
                // Stays false when the menu is null, so clearing a catalog reports no content.
                var hasContent = false
                if (menu != null) {
                    val buckets = repository.database as DispatchBuckets
                    val menusQueries = buckets.catalogMenusQueries
                    val menusQuery = BusinessIdQuery(menusQueries, businessId, MenuCursorMapper(MenuRowFactory(1), 2))
                    // Snapshot of the menu ids stored for this business before the sync, used to
                    // find rows that must go.
                    val storedMenuIds = menusQuery.executeAsList().map { (it as CatalogMenuRow).id }.toSet()
                    val menus = LinkedHashSet<BusinessCatalogMenuDtoWrapper>()
                    // Flattens the tree into the set; the LinkedHashSet keeps insertion order, and
                    // that order becomes the position column.
                    UserDataRepository.collectMenus(menus, menu, "")
                    // Deletes stored rows missing from the incoming tree; with stored {a, b, c}
                    // and incoming {b, c, d}, only a is deleted, and d is written by the insert
                    // loop below.
                    for (id in storedMenuIds - menus.map { it.menu.id }.toSet()) {
                        menusQueries.driver.execute(1784774094, "DELETE FROM CatalogMenus\nWHERE id = ?", IdBinder(id, 3))
                        menusQueries.notifyQueries(1784774094, TableNotifier(17))
                    }
                    // Positions follow set order, so the first collected menu gets 0, the next 1,
                    // and so on.
                    var position = 0
                    for (entry in menus) {
                        val menuDto = entry.menu
                        val binder = MenuBinder(menuDto.id, businessId, entry.parentId, menuDto.name, position.toLong(), 4)
                        // INSERT OR REPLACE updates rows that already exist by id instead of
                        // duplicating them, so kept menus get fresh names, parents and positions.
                        menusQueries.driver.execute(
                            -1984102008,
                            "INSERT OR REPLACE INTO CatalogMenus(\n  id,\n  businessId,\n  parentId,\n  name,\n  position\n)\nVALUES (?, ?, ?, ?, ?)",
                            binder,
                        )
                        menusQueries.notifyQueries(-1984102008, TableNotifier(16))
                        position++
                    }
                    val itemsQueries = buckets.catalogItemsQueries
                    val itemsQuery = BusinessIdQuery(itemsQueries, businessId, ItemCursorMapper(ItemRowFactory(2), 0))
                    val storedItemIds = itemsQuery.executeAsList().map { (it as CatalogItemRow).id }.toSet()
                    val items = LinkedHashSet<SubMenuWrapper>()
                    UserDataRepository.collectItems(items, menu)
                    for (id in storedItemIds - items.map { it.item.id }.toSet()) {
                        itemsQueries.driver.execute(1427127862, "DELETE FROM CatalogItems\nWHERE id = ?", IdBinder(id, 2))
                        itemsQueries.notifyQueries(1427127862, TableNotifier(15))
                    }
                    var itemPosition = 0
                    for (entry in items) {
                        // A null or non-numeric deposit price gives null; "1.5" becomes 150.
                        val depositPrice = entry.item.depositPrice?.toDoubleOrNull()?.let { (it * 100).roundToLong() }
                        val item = entry.item
                        // Stored as an integer in hundredths; 4.99 times 100 is
                        // 499.00000000000006, and rounding yields 499, absorbing the
                        // floating-point error.
                        val price = (item.price.toDouble() * 100).roundToLong()
                        val binder = ItemBinder(
                            item.id,
                            businessId,
                            entry.menuId,
                            item.name,
                            price,
                            item.vat,
                            item.imageUrl,
                            itemPosition.toLong(),
                            depositPrice,
                        )
                        itemsQueries.driver.execute(
                            328191472,
                            "INSERT OR REPLACE INTO CatalogItems(\n  id, businessId, menuId, name, price, vat, imageUrl, position, depositPrice\n)\nVALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                            binder,
                        )
                        itemsQueries.notifyQueries(328191472, TableNotifier(12))
                        itemPosition++
                    }
                    // Only the root's direct menus and items are checked; content nested in
                    // submenus does not count on its own.
                    hasContent = !(menu.menus.isEmpty() && menu.items.isEmpty())
                } else {
                    val itemsQueries = (repository.database as DispatchBuckets).catalogItemsQueries
                    // Items are deleted before menus, and both deletes are scoped to this business
                    // only.
                    itemsQueries.driver.execute(-1033446741, "DELETE FROM CatalogItems\nWHERE businessId = ?", IdBinder(businessId, 1))
                    itemsQueries.notifyQueries(-1033446741, TableNotifier(14))
                    val menusQueries = (repository.database as DispatchBuckets).catalogMenusQueries
                    menusQueries.driver.execute(1544638711, "DELETE FROM CatalogMenus\nWHERE businessId = ?", IdBinder(businessId, 4))
                    menusQueries.notifyQueries(1544638711, TableNotifier(19))
                }
                hasContent
            }
            1 -> {
                val s = p1 as String
                // Input longer than six characters is dropped: the state is unchanged and no event
                // is sent.
                if (s.length <= 6) {
                    (third as MutableState<String>).value = s
                    val onEvent = first as (Any?) -> Any?
                    onEvent.invoke(CodeChanged)
                    // At exactly six characters, CodeChanged has already been sent; the keyboard
                    // is then hidden and CodeCompleted carries the full code.
                    if (s.length == 6) {
                        (second as SoftwareKeyboardController?)?.hide()
                        onEvent.invoke(CodeCompleted(s))
                    }
                }
                Unit
            }
            2 -> {
                val s = p1 as String
                val code = second as MutableState<String>
                code.value = s
                (third as MutableState<Boolean>).value = false
                // The callback fires each time an edit leaves exactly four characters; length is
                // not capped here.
                if (code.value.length == 4) {
                    (first as () -> Any?).invoke()
                }
                Unit
            }
            3 -> {
                // Keeps the year of the displayed month and swaps in only the chosen month number.
                val month = (first as CalendarMonth).yearMonth.withMonth((p1 as MonthOption).month)
                val calendarState = third as CalendarState
                (second as CoroutineScope).launch {
                    calendarState.scrollToMonth(month)
                }
                Unit
            }
            4 -> {
                val date = (p1 as CalendarDay).date
                (first as MutableState<Int?>).value = date.dayOfMonth
                (second as MutableIntState).intValue = date.monthValue
                (third as MutableIntState).intValue = date.year
                Unit
            }
            5 -> {
                val scope = p1 as GraphicsLayerScope
                val c = second as State<Number>
                // Both axes take the same value, so the scaling stays uniform.
                scope.scaleX = c.value.toFloat()
                scope.scaleY = c.value.toFloat()
                scope.alpha = (third as State<Number>).value.toFloat()
                scope.transformOrigin = (first as MutableState<TransformOrigin>).value
                Unit
            }
            6 -> {
                val state = p1 as FocusState
                val hasFocus1 = state.hasFocus
                val c = second as MutableState<Boolean>
                // Repeated focus callbacks with an unchanged focus are ignored.
                if (hasFocus1 != c.value) {
                    c.value = state.hasFocus
                    // The text is reported only when focus is lost, once per blur, not on every
                    // keystroke.
                    if (!state.hasFocus) {
                        val value = (third as MutableState<String>).value
                        val m = DescriptionTextChanged(value)
                        (first as (Any?) -> Any?).invoke(m)
                    }
                }
                Unit
            }
            7 -> {
                val s = p1 as String
                (second as MutableState<String>).value = s
                val bringIntoViewRequester = third as BringIntoViewRequester
                (first as CoroutineScope).launch {
                    bringIntoViewRequester.bringIntoView()
                }
                Unit
            }
            8 -> {
                val extras = p1 as CreationExtras
                // The cast throws if the application is not a SydaniaApplication; every dependency
                // comes from its container.
                val app = extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication
                val container = app.appContainer()
                BusinessViewModel(
                    first as AuthType,
                    third as String,
                    second as String,
                    container.businessRepository,
                    container.transactionRepository,
                    container.dispatchers,
                    container.sessionRepository,
                    container.userRepository,
                    container.analytics,
                    container.featureFlags,
                    container.stringProvider,
                    container.providers,
                    container.deviceInfo,
                    container.catalogRepository,
                )
            }
            else -> {
                (first as SoftwareKeyboardController?)?.hide()
                val tipState = second as CustomTipState
                // With a zero or negative amount the keyboard still hides, but no TipConfirmed is
                // sent.
                if (tipState.amount > 0L) {
                    (third as (Any?) -> Any?).invoke(TipConfirmed)
                }
                Unit
            }
        }
    }
}
