/*
 * Navigation key for the catalog menu screen. It carries the ids the view model needs and opens as
 * a single-top dialog fragment. It also builds a pair of screen name and breadcrumb text for the
 * destination.
 */
package app.catalog

import android.content.Context
import androidx.fragment.app.Fragment
import app.actions.FragmentDestination
import eu.sydania.lite.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class CatalogMenuKey(
    val businessId: String,
    val menuId: String,
    val name: String,
    val root: Boolean
) : FragmentDestination() {

    override fun getRoute(): String =
        "catalog_menu"

    override fun isSingleTop(): Boolean =
        true

    override fun createFragment(): Fragment = CatalogMenuFragment()

    override fun createDestinationState(
        context: Context,
        previousScreenName: String
    ): Pair<String, String> {
        // A blank name such as "  " falls back to the previous screen's name.
        val screenName: String = if (name.isBlank()) {
            previousScreenName
        } else {
            name
        }

        return Pair(
            screenName,
            context.getString(
                R.string.catalog_menu_breadcrumb
            )
        )
    }

    override fun isDialog() = true

    companion object
}
