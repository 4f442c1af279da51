/*
 * Top-level lambdas used as callbacks and configuration elsewhere in the app. The ViewModel
 * initializers each read the application from CreationExtras, cast it to SydaniaApplication and
 * pass dependencies from its container into a constructor. The table emitters report which table
 * name a write touched, and the count mappers read a single Long from a query row. The rest are
 * JSON settings, list keys and content types, fixed offsets and callbacks that do nothing. None of
 * the lambdas keeps state, so they can be shared freely.
 */
package app.realtime

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.calculator.CalculatorViewModel
import app.cash.sqldelight.db.SqlCursor
import app.home.transactions.TransactionsViewModel
import app.main.HomeViewModel
import app.model.CartItemFromCatalog
import app.model.CatalogSubMenu
import app.ui.ScreenEvent
import eu.sydania.lite.SydaniaApplication
import io.ktor.client.request.HttpRequestBuilder
import kotlinx.serialization.json.JsonBuilder

/**
 * Ignores the request and always returns true.
 */
val sendWithoutRequest: (HttpRequestBuilder) -> Boolean = { true }

val elevatedShadow: Modifier.() -> Modifier = {
    shadow(elevation = 1.dp)
}

val onTextFieldValueChange: (TextFieldValue) -> Unit = {}

/**
 * Argument order must match the constructor's parameter order. The cast throws if the application
 * is not a SydaniaApplication or the key is missing.
 */
val calculatorViewModelInitializer: CreationExtras.() -> CalculatorViewModel = {
    val container = (this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer()
    CalculatorViewModel(
        container.navigator,
        container.pushHandler,
        container.userDetailsStore,
        container.eventTracker,
        container.paymentAnalytics,
        container.paymentManager,
        container.deviceInfoProvider,
        container.qrCodeService,
        container.tipManager,
        container.transactionsCoordinator,
        container.eventBusState,
        container.kitchenTicketService,
        container.remoteConfigHelper,
        container.currencyFormatter,
        container.cartState,
        container.catalogRepository,
        container.splitPaymentCoordinator
    )
}

val emptyScreenEventHandler: (ScreenEvent) -> Unit = {}

val emptyScreenEventCallback: (ScreenEvent) -> Unit = {}

val unreachableHandler: (Nothing) -> Unit = {}

/**
 * Returns the value unchanged, so 40 gives 40.
 */
val fullOffset: (Int) -> Int = { it }

/**
 * Negates the value, so 40 gives -40.
 */
val negativeOffset: (Int) -> Int = { -it }

/**
 * Uses the same container lookup and cast as the calculator initializer, passing four dependencies
 * in constructor order.
 */
val transactionsViewModelInitializer: CreationExtras.() -> TransactionsViewModel = {
    val container = (this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer()
    TransactionsViewModel(
        container.orderSubmitter,
        container.userDetailsStore,
        container.database,
        container.analyticsLogger
    )
}

// Tables reported to query listeners after a write
val catalogItemsInsertTables: ((String) -> Unit) -> Unit = { emit -> emit("CatalogItems") }

/**
 * The insert, update, delete and clear variants all emit the same single table name,
 * "CatalogItems".
 */
val catalogItemsUpdateTables: ((String) -> Unit) -> Unit = { emit -> emit("CatalogItems") }

val catalogItemsDeleteTables: ((String) -> Unit) -> Unit = { emit -> emit("CatalogItems") }

val catalogItemsClearTables: ((String) -> Unit) -> Unit = { emit -> emit("CatalogItems") }

/**
 * All four menu variants emit "CatalogMenus".
 */
val catalogMenusInsertTables: ((String) -> Unit) -> Unit = { emit -> emit("CatalogMenus") }

val catalogMenusUpdateTables: ((String) -> Unit) -> Unit = { emit -> emit("CatalogMenus") }

val catalogMenusDeleteTables: ((String) -> Unit) -> Unit = { emit -> emit("CatalogMenus") }

val catalogMenusClearTables: ((String) -> Unit) -> Unit = { emit -> emit("CatalogMenus") }

/**
 * Insert and delete on confirmed transactions report the same table name.
 */
val confirmedTransactionInsertTables: ((String) -> Unit) -> Unit = { emit -> emit("confirmedTransaction") }

/**
 * Reads column 0 of the row as the count; the not-null assertion throws if that column is null.
 */
val confirmedCountMapper: (SqlCursor) -> Long = { cursor -> cursor.getLong(0)!! }

val confirmedTransactionDeleteTables: ((String) -> Unit) -> Unit = { emit -> emit("confirmedTransaction") }

/**
 * Builds HomeViewModel from twelve container dependencies, in the constructor's parameter order.
 */
val homeViewModelInitializer: CreationExtras.() -> HomeViewModel = {
    val container = (this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer()
    HomeViewModel(
        container.navigator,
        container.eventTracker,
        container.userDetailsStore,
        container.qrCodeService,
        container.homeDependencies,
        container.tagHandler,
        container.paymentsManager,
        container.cartState,
        container.remoteConfigHelper,
        container.paymentManager,
        container.orderCheckoutManager,
        container.kitchenTicketService,
    )
}

/**
 * Default-valued properties are written on encode, and null properties are left out. Unknown keys
 * are skipped on decode, and relaxed syntax is accepted. Invalid or null input for a non-nullable
 * property that has a default falls back to that default.
 */
val jsonSetup: JsonBuilder.() -> Unit = {
    encodeDefaults = true
    isLenient = true
    allowStructuredMapKeys = true
    prettyPrint = true
    ignoreUnknownKeys = true
    coerceInputValues = true
    explicitNulls = false
}

/**
 * Same single-column count read as the confirmed mapper, with the same throw on null.
 */
val unconfirmedCountMapper: (SqlCursor) -> Long = { cursor -> cursor.getLong(0)!! }

val unconfirmedTransactionInsertTables: ((String) -> Unit) -> Unit = { emit -> emit("unconfirmedTransaction") }

/**
 * Every catalog item shares one content type, so the list can reuse item layouts between them.
 */
val catalogItemContentType: (CartItemFromCatalog) -> Any = { "catalogItem" }

/**
 * Sub-menus are keyed by id; a lazy list throws if two entries share a key.
 */
val subMenuKey: (CatalogSubMenu) -> Any = { subMenu -> subMenu.id }

/**
 * Catalog items are keyed by id, so those ids must be unique within one list.
 */
val catalogItemKey: (CartItemFromCatalog) -> Any = { item -> item.id }
