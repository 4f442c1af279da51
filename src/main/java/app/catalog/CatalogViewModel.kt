/*
 * Builds the catalog menu state by combining cart contents, catalog query results, remote config,
 * user details and the device-time sync flag through CatalogStateTransform. The catalog results
 * come from three database query flows merged by CatalogFlowCombiner, with null results dropped.
 * dispatch turns user actions into analytics events, followed by either cart updates or navigation
 * tasks. The initial state is empty, with Unknown authorization, until observeState's flow emits.
 */
package app.catalog

import navigator.AppNavigator
import app.main.state.Unknown
import app.base.BaseViewModel
import app.cart.CartState
import app.database.AppDatabaseImpl
import app.home.transactions.AnalyticsLogger
import app.main.CursorRowMapper
import app.main.CatalogQuery
import app.main.MenuItemFactory
import app.main.MenuCursorMapper
import app.main.MenuRowMapper
import app.analytics.AnalyticsParamsBuilder
import app.payment.CatalogFlowCombiner
import app.payment.ErrorPresenter
import app.query.QueryFlowBlock
import app.query.QueryResultFlow
import app.remoteconfig.RemoteConfigRepository
import app.settings.UserDataRepository
import app.callbacks.AnalyticsEvent
import app.callbacks.AnalyticsLogger as CallbackAnalyticsLogger
import app.transform.CatalogStateTransform
import eu.sydania.lite.common.core.KitchenTicketService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class CatalogViewModel(
    private val businessId: String,
    private val menuId: String,
    private val root: Boolean,
    private val appNavigator: AppNavigator,
    private val cart: CartState,
    private val catalogRepository: ErrorPresenter,
    private val homeAnalytics: AnalyticsLogger,
    private val remoteConfigHelper: RemoteConfigRepository,
    private val deviceTimeSyncChecker: KitchenTicketService,
    private val userDetailsStore: UserDataRepository
) : BaseViewModel<CatalogMenuViewState>(
    initialState = CatalogMenuViewState(
        subMenus = emptyList(),
        items = emptyList(),
        businessAuthorizationStatus = Unknown,
        showDeviceTimeMismatch = false,
        menuName = ""
    )
) {
    /**
     * combine emits only after every source has emitted at least once, then re-emits whenever any
     * source changes, so a slow query or config flow delays the first state.
     */
    override fun observeState(): Flow<CatalogMenuViewState> {
        val cartFlow = cart.items

        val repository = catalogRepository
        val io = Dispatchers.IO
        // The cast throws if the repository's database is not an AppDatabaseImpl, which is what
        // exposes catalogItemQueries and catalogMenuQueries.
        val database = repository.database as AppDatabaseImpl

        // The three database queries are read on the IO dispatcher
        val normalQuery = CatalogQuery(
            database.catalogItemQueries,
            menuId,
            businessId,
            CursorRowMapper(MenuItemFactory(2), 1)
        )
        val normalFlow = QueryResultFlow(flow(QueryFlowBlock(normalQuery, null)), io, 1)
        val lowQuery = CatalogQuery(
            database.catalogItemQueries,
            menuId,
            businessId,
            CursorRowMapper(MenuItemFactory(0), 0),
            0.toByte()
        )
        val lowFlow = QueryResultFlow(flow(QueryFlowBlock(lowQuery, null)), io, 0)
        // Unlike the two item queries, this one reads catalogMenuQueries and maps its rows with
        // MenuCursorMapper.
        val highQuery = CatalogQuery(
            database.catalogMenuQueries,
            menuId,
            businessId,
            MenuCursorMapper(MenuRowMapper(1), 1)
        )
        val highFlow = QueryResultFlow(flow(QueryFlowBlock(highQuery, null)), io, 0)
        // filterNotNull drops null combiner results, so the outer combine only ever receives a
        // present catalog result.
        val paymentFlow = combine(normalFlow, lowFlow, highFlow, CatalogFlowCombiner(repository, null, 1)).filterNotNull()

        return combine(
            cartFlow,
            paymentFlow,
            remoteConfigHelper.getConfigFlow(),
            userDetailsStore.userDetailsFlow,
            deviceTimeSyncChecker.isTimeSynced.asStateFlow(),
            CatalogStateTransform(this, null, 1)
        )
    }

    /**
     * Every branch logs an analytics event first. The item branches then update the cart directly,
     * while InsertAmount and SubMenuClicked launch navigation tasks on appNavigator.scope rather
     * than on a view-model scope.
     */
    fun dispatch(action: CatalogAction) {
        val analytics = homeAnalytics

        when (action) {
            InsertAmount -> {
                CallbackAnalyticsLogger.log(analytics.tracker, "catalog_click_insert_amount")
                appNavigator.scope.launch(block = app.utils.OpenInsertAmountTask(appNavigator, null))
            }
            is ItemClicked -> {
                // The name is read from the current state, so it is still the initial blank name
                // if observeState has not emitted yet.
                val menuName = currentState.menuName

                with(action.catalogItem) {
                    val params = AnalyticsParamsBuilder(1)
                    params.putProperty(AnalyticsEvent.ItemId, id)
                    params.putProperty(AnalyticsEvent.ItemName, name)
                    params.putProperty(AnalyticsEvent.ItemCategory, menuName)
                    CallbackAnalyticsLogger.log(
                        homeAnalytics.tracker,
                        "catalog_click_item",
                        *params.build()
                    )
                }

                // The cart receives the quantities carried by the action, not values computed
                // here. The three item actions differ only in the event they log.
                cart.updateItem(
                    action.catalogItem.id,
                    action.currentQuantity,
                    action.currentDepositQuantity,
                )
            }
            is ItemMinusClicked -> {
                CallbackAnalyticsLogger.log(homeAnalytics.tracker, "catalog_click_item_minus")
                cart.updateItem(
                    action.catalogItem.id,
                    action.currentQuantity,
                    action.currentDepositQuantity
                )
            }
            is ItemPlusClicked -> {
                CallbackAnalyticsLogger.log(homeAnalytics.tracker, "catalog_click_item_plus")
                cart.updateItem(
                    action.catalogItem.id,
                    action.currentQuantity,
                    action.currentDepositQuantity
                )
            }
            is SubMenuClicked -> {
                CallbackAnalyticsLogger.log(homeAnalytics.tracker, "catalog_click_item_sub_menu")
                // Passes the same business id together with the sub-menu's id and name to the
                // task.
                appNavigator.scope.launch(
                    block = app.utils.OpenCatalogMenuTask(
                        appNavigator,
                        businessId,
                        action.catalogMenu.id,
                        action.catalogMenu.name,
                        null
                    )
                )
            }
        }
    }

    companion object
}
