/*
 * Builds screen view states for two view models from inputs that have already been collected. One
 * invoke assembles a TransactionDetailsState for a transaction, and the other assembles a
 * CatalogMenuViewState for a catalog menu. Each overload casts the shared owner to the view model
 * type it needs, so calling an overload that does not match the owner throws ClassCastException.
 */
package app.transactiondetails

import app.catalog.CatalogMenuViewState
import app.catalog.CatalogViewModel
import app.model.CartItemFromCatalog
import app.model.Transaction
import app.model.isPlaceholder as isRefundable
import app.payment.CatalogMenu
import app.remoteconfig.RemoteConfig
import app.state.TransactionDetailsState
import app.util.ParcelAndLogUtils
import app.base.BaseViewModel
import app.base.BeepEvent
import app.wta.WtaMessageDispatcher
import eu.sydania.lite.common.data.domain.UserDetails
import okhttp3.internal.toImmutableList

class CombineDetailsLambda(val owner: BaseViewModel) {
    suspend operator fun invoke(
        transaction: Transaction,
        isRefunding: Boolean,
        screenState: BeepEvent<String?>,
        receiptState: BeepEvent<String?>,
        refundState: BeepEvent<String?>,
    ): TransactionDetailsState {
        // The double negation reduces to "connected, or not a debug build", so the WTA button is
        // disabled only when the dispatcher is disconnected in a debug build; a disconnected
        // dispatcher in a release build still gives true.
        val state = (owner as TransactionDetailsViewModel).let { viewModel ->
            !(!(viewModel.receiptsHelper.wtaDispatcher as WtaMessageDispatcher).isConnected() && viewModel.appBuildTypeProvider.isDebug())
        }
        return TransactionDetailsState(
            transaction = transaction,
            isWtaButtonEnabled = state,
            canRefund = transaction.isRefundable(),
            screenState = screenState,
            receiptState = receiptState,
            refundState = refundState,
            isRefunding = isRefunding,
        )
    }

    suspend operator fun invoke(
        items: List<*>,
        menu: CatalogMenu,
        remoteConfig: RemoteConfig,
        userDetails: UserDetails,
        atRoot: Boolean,
    ): CatalogMenuViewState {
        val state = (owner as CatalogViewModel).let { viewModel ->
            val filterIsInstance = items.filterIsInstance<CartItemFromCatalog>()

            // Keyed by catalog item id; when two cart entries share an id the last one wins, and
            // entries whose item is not in this menu are dropped below.
            val map = filterIsInstance.associateBy { it.catalogItem.id }

            // The label follows the view model's root flag, while isBackEnabled below follows the
            // atRoot argument.
            val name = if (viewModel.root) "root" else menu.name
            val subMenus = menu.subMenus.toImmutableList()

            // reuse the cart entry of an item if there is one, else start from an empty one
            val list = menu.items.map { item ->
                (map[item.id] ?: CartItemFromCatalog(item, 0, 0))
            }
            // Keeps the menu's order; for example, menu items 1 and 2 with a cart entry only for
            // item 2 give a fresh CartItemFromCatalog(item1, 0, 0) followed by that cart entry.
            val menuItems = list.toImmutableList()

            CatalogMenuViewState(
                menus = subMenus,
                items = menuItems,
                isConnected = ParcelAndLogUtils.mapStatus(userDetails.businessStatus, remoteConfig),
                isBackEnabled = !atRoot,
                currentMenuName = name,
            )
        }
        return state
    }
}
