/*
 * Immutable state for the catalog menu: sub-menus, items, business authorization, a device-time
 * mismatch flag and the menu name.
 */
package app.catalog

import app.base.ViewState
import app.main.state.AuthorizationState
import app.model.CatalogItem
import app.model.CatalogSubMenu

data class CatalogMenuViewState(
    val subMenus: List<CatalogSubMenu>,
    val items: List<CatalogItem>,
    val businessAuthorizationStatus: AuthorizationState,
    val showDeviceTimeMismatch: Boolean,
    val menuName: String
) : ViewState
