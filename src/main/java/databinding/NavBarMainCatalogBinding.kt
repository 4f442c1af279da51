package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding
import eu.sydania.lite.R

/** View binding for nav_bar_main_catalog.xml (stands in for the generated class): the views that the code binds. */
class NavBarMainCatalogBinding(
    @JvmField val catalogSwitchItem: LinearLayout,
    @JvmField val catalogCatalogSwitch: SwitchCompat,
) : ViewBinding {
    override fun getRoot(): LinearLayout = catalogSwitchItem

    companion object {
        /** [view] is the included layout's root (its id is the include's, nav_bar_main_catalog). */
        @JvmStatic
        fun bind(view: View): NavBarMainCatalogBinding =
            NavBarMainCatalogBinding(view as LinearLayout, view.findViewById(R.id.catalog_catalog_switch))
    }
}
