package app.catalog

import app.base.ViewState
import app.main.state.AuthorizationState as AuthorizationStatus
import app.model.CatalogItem
import app.model.CatalogSubMenu

/**
 * The view model also reads menuName back to tag item-click analytics.
 */
data class CatalogMenuViewState(
    val subMenus: List<CatalogSubMenu>,
    val items: List<CatalogItem>,
    val businessAuthorizationStatus: AuthorizationStatus,
    val showDeviceTimeMismatch: Boolean,
    val menuName: String
) : ViewState
