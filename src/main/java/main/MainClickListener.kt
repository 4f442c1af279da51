package main

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.actions.DispatchEmptyEvent
import app.actions.OpenRecordAction
import app.actions.OpenSettingsAction
import app.actions.openDeviceMode
import app.actions.PayloadSignalPoster
import app.actions.SendEmptyAction
import app.payment.TagType
import app.reportoptions.ReportType
import app.bravedor.BraveDorFragment
import app.selectprocessor.SelectProcessorKey
import eu.sydania.lite.MainActivity
import eu.sydania.lite.R
import kotlinx.coroutines.launch
import util.ContextExtensions

/**
 * A drawer menu item: closes the drawer and opens the item's screen through the app's navigator. [kind] is the
 * item: 6 home (the start screen), 13 sales (the transactions list), 14 metrics (the sales report), 15 cash flow
 * (the payout report), 0 terminals (the payment processor choice), 10 account (the name), 8 terms (the terms
 * document). The home screen's items: 9 the catalog switch (the catalog, or the keypad, as the start screen), 11 the
 * POS-RT button (the business's POS-RT sheet), 16 sale settings (the payment mode), 17 end of shift (the current shift's
 * info); its reports item is the metrics item (14). The other items, the device id (12) among them, have no screen in
 * the app: they only close the drawer.
 */
class MainClickListener(private val activity: MainActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.closeDrawer()
        val container = ContextExtensions.appComponent(activity)
        val navigator = container.navigator
        activity.lifecycleScope.launch {
            when (kind) {
                6 -> navigator.replaceRoot(container.startupStateResolver.resolveState())
                13 -> SendEmptyAction(navigator)()
                14 -> PayloadSignalPoster(navigator, ReportType.Sales)()
                15 -> PayloadSignalPoster(navigator, ReportType.Payout)()
                0 -> navigator.navigate(SelectProcessorKey)
                10 -> DispatchEmptyEvent(navigator)
                8 -> OpenRecordAction(navigator, activity.getString(R.string.shell_menu_terms), TagType.TERMS_AND_CONDITIONS).execute()
                9 -> {
                    val settings = container.appSettingsStore
                    settings.setShowCatalog(!settings.currentSettings().showCatalog)
                    navigator.replaceRoot(container.startupStateResolver.resolveState())
                }
                11 -> BraveDorFragment().let { it.show(activity.supportFragmentManager, it.tag) }
                16 -> navigator.openDeviceMode()
                17 -> container.merchantProfileLoader.fetchCurrentShift().shift?.let { OpenSettingsAction(navigator, it).execute() }
            }
        }
    }
}
