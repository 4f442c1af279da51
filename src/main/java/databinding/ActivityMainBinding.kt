package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import androidx.compose.ui.platform.ComposeView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewbinding.ViewBinding
import eu.sydania.lite.R

/** View binding for activity_main.xml (stands in for the generated class): the views that the code binds. */
class ActivityMainBinding(
    @JvmField val rootView: DrawerLayout,
    @JvmField val backToPendingPayment: TextView,
    @JvmField val container: FrameLayout,
    @JvmField val deviceNameLabel: TextView,
    @JvmField val dialogHost: ComposeView,
    @JvmField val downloadText: TextView,
    @JvmField val drawerContent: ComposeView,
    @JvmField val homeBraveDor: Button,
    @JvmField val homeDeviceId: TextView,
    @JvmField val homeDeviceTimeMismatch: TextView,
    @JvmField val homeDownloadCta: Button,
    @JvmField val homeNavEndOfShift: TextView,
    @JvmField val homeNavPreferences: TextView,
    @JvmField val homeNavReports: TextView,
    @JvmField val homeSlowPreprocessing: TextView,
    @JvmField val homeUnauthorized: TextView,
    @JvmField val homeUpdateCta: Button,
    @JvmField val homeUpdateProgress: ProgressBar,
    @JvmField val homeUpdateWrapper: LinearLayout,
    @JvmField val mainDrawerEmail: TextView,
    @JvmField val mainDrawerLogo: ImageView,
    @JvmField val mainDrawerName: TextView,
    @JvmField val menuAccount: TextView,
    @JvmField val menuCashflow: TextView,
    @JvmField val menuCurrencies: TextView,
    @JvmField val menuDeviceSettings: TextView,
    @JvmField val menuHome: TextView,
    @JvmField val menuMetrics: TextView,
    @JvmField val menuPosSales: TextView,
    @JvmField val menuSecurity: TextView,
    @JvmField val menuSettings: TextView,
    @JvmField val menuTerminals: TextView,
    @JvmField val menuTerms: TextView,
    @JvmField val navBarMainCatalog: NavBarMainCatalogBinding,
    @JvmField val processorReloginOverlay: ComposeView,
    @JvmField val progress: FrameLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val homeAppBar: AppBarLayout,
    @JvmField val versionText: TextView,
    @JvmField val checkoutBottomBar: FrameLayout,
    @JvmField val drawerLogout: ComposeView,
) : ViewBinding {
    /** The root DrawerLayout (id drawer_layout), read under both names. */
    @JvmField val drawerLayout: DrawerLayout = rootView
    @JvmField val drawer: DrawerLayout = rootView

    override fun getRoot(): DrawerLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityMainBinding {
            val root = inflater.inflate(R.layout.activity_main, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): ActivityMainBinding = ActivityMainBinding(
            view as DrawerLayout,
            view.findViewById(R.id.back_to_pending_payment),
            view.findViewById(R.id.container),
            view.findViewById(R.id.device_name_label),
            view.findViewById(R.id.dialog_host),
            view.findViewById(R.id.download_text),
            view.findViewById(R.id.drawer_content),
            view.findViewById(R.id.home_brave_dor),
            view.findViewById(R.id.home_device_id),
            view.findViewById(R.id.home_device_time_mismatch),
            view.findViewById(R.id.home_download_cta),
            view.findViewById(R.id.home_nav_end_of_shift),
            view.findViewById(R.id.home_nav_preferences),
            view.findViewById(R.id.home_nav_reports),
            view.findViewById(R.id.home_slow_preprocessing),
            view.findViewById(R.id.home_unauthorized),
            view.findViewById(R.id.home_update_cta),
            view.findViewById(R.id.home_update_progress),
            view.findViewById(R.id.home_update_wrapper),
            view.findViewById(R.id.main_drawer_email),
            view.findViewById(R.id.main_drawer_logo),
            view.findViewById(R.id.main_drawer_name),
            view.findViewById(R.id.menu_account),
            view.findViewById(R.id.menu_cashflow),
            view.findViewById(R.id.menu_currencies),
            view.findViewById(R.id.menu_device_settings),
            view.findViewById(R.id.menu_home),
            view.findViewById(R.id.menu_metrics),
            view.findViewById(R.id.menu_pos_sales),
            view.findViewById(R.id.menu_security),
            view.findViewById(R.id.menu_settings),
            view.findViewById(R.id.menu_terminals),
            view.findViewById(R.id.menu_terms),
            NavBarMainCatalogBinding.bind(view.findViewById(R.id.nav_bar_main_catalog)),
            view.findViewById(R.id.processor_relogin_overlay),
            view.findViewById(R.id.progress),
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.home_app_bar),
            view.findViewById(R.id.version_text),
            view.findViewById(R.id.checkout_bottom_bar),
            view.findViewById(R.id.drawer_logout),
        )
    }
}
