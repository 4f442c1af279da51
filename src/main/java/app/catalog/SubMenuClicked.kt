/*
 * Action for tapping a sub-menu, which opens it as a new catalog screen.
 */
package app.catalog

import app.model.CatalogSubMenu

data class SubMenuClicked(
    val catalogMenu: CatalogSubMenu
) : CatalogAction()
