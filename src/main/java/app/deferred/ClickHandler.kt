package app.deferred

import app.analytics.logEvent
import app.norvanix.NorvaNixViewModel
import app.routing.paymentScreenFor
import app.util.ParcelAndLogUtils

/**
 * The tip screen's "no tip" click (NorvaNixViewModel hands it to its click throttle as kind 27): logged, then the sale goes
 * on without a tip, to its online payment screen when it is flagged, else straight to the card reader, as a tip option's
 * click does (ActionDispatcher2 kind 18).
 */
@Suppress("UNUSED_PARAMETER")
class ClickHandler(private val viewModel: NorvaNixViewModel, kind: Int) : () -> Unit {
    override fun invoke() {
        val sale = viewModel.saleData
        logEvent(viewModel.homeAnalytics.analytics, "choose_tip_click_no_tip", "internal_session_id" to sale.internalSessionId)
        val outcome = sale.withTipCents(0)
        if (ParcelAndLogUtils.isFlagged(outcome)) viewModel.sydaniaNavigator.navigate(paymentScreenFor(outcome))
        else viewModel.paymentsManager.startSale(outcome)
    }
}
