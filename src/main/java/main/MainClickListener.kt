package main

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.actions.DispatchEmptyEvent
import app.actions.OpenRecordAction
import app.actions.PayloadSignalPoster
import app.actions.SendEmptyAction
import app.payment.TagType
import app.reportoptions.ReportType
import app.selectprocessor.SelectProcessorKey
import eu.sydania.lite.MainActivity
import eu.sydania.lite.R
import kotlinx.coroutines.launch
import util.ContextExtensions

/**
 * A drawer menu item: closes the drawer and opens the item's screen through the app's navigator. [kind] is the
 * item: 6 home (the start screen), 13 sales (the transactions list), 14 metrics (the sales report), 15 cash flow
 * (the payout report), 0 terminals (the payment processor choice), 10 account (the name), 8 terms (the terms
 * document). The other items have no screen in the app: they only close the drawer.
 */
class MainClickListener(private val activity: MainActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.closeDrawer()
        val container = ContextExtensions.appComponent(activity)
        val navigator = container.sessionStateHolder
        activity.lifecycleScope.launch {
            when (kind) {
                6 -> navigator.replaceRoot(container.startupStateResolver.resolveState())
                13 -> SendEmptyAction(navigator)()
                14 -> PayloadSignalPoster(navigator, ReportType.Sales)()
                15 -> PayloadSignalPoster(navigator, ReportType.Payout)()
                0 -> navigator.navigate(SelectProcessorKey)
                10 -> DispatchEmptyEvent(navigator)
                8 -> OpenRecordAction(navigator, activity.getString(R.string.shell_menu_terms), TagType.TERMS_AND_CONDITIONS).execute()
            }
        }
    }
}
