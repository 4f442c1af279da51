/*
 * Picks one of three follow-up routines by the integer kind and runs it against the view model
 * passed in, casting the target to the type that kind expects. Kind 0 and the fallback branch log
 * an error-sending event and clear the loading flag on the registration-email or set-password
 * screen. Kind 1 logs a custom-tip CTA click and sends the tipped sale either to online payment or
 * to the payments manager. As a plain () -> Unit, it can be handed to anything that takes such a
 * callback, such as the error handler's onError hook.
 */
package app.action

import app.base.BaseViewModel

import app.callbacks.AnalyticsLogger
import app.util.ParcelAndLogUtils
import app.customtip.CustomTipViewModel
import app.registration.SetPasswordViewModel

import kotlinx.coroutines.flow.update
import app.actions.openOnlinePayment

class ActionRunnable2(
    private val kind: Int,
    private val target: BaseViewModel<*>,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // A kind/target mismatch fails here with ClassCastException, so kind 0 must always
                // be paired with a RegistrationEmailViewModel.
                val registrationEmailViewModel = target as RegistrationEmailViewModel
                AnalyticsLogger.logEvent(
                    registrationEmailViewModel.registrationAnalytics.logger,
                    "name_and_email_error_sending"
                )
                registrationEmailViewModel.stateFlow.update({ viewState ->
                    viewState.copy(loading = false)
                })
            }
            1 -> {
                val customTipViewModel = target as CustomTipViewModel
                val analyticsLogger = customTipViewModel.homeAnalytics
                val openPayment = customTipViewModel.originalSaleData

                // The state is read once, so the logged values and the tip added to the sale come
                // from the same snapshot.
                val customTipState = customTipViewModel.currentState()

                val customTipType = customTipState.tipType
                val amount = openPayment.amount
                val tipAmounCents = customTipState.tipAmount
                // A percentage of 15 is logged as "15%".
                val tipPercentageStr = "${customTipState.percentage}%"

                AnalyticsLogger.logEvent(
                    analyticsLogger.analytics,
                    "custom_tip_click_cta",
                    Pair("internal_session_id", openPayment.subtitle),
                    Pair("custom_tip_type", customTipType.name),
                    Pair("total_amount_before_tip", amount.toString()),
                    Pair("tip_amount_cents", tipAmounCents.toString()),
                    Pair("tip_percentage", tipPercentageStr)
                )

                val paymentWithTip = openPayment.withTipCents(customTipState.tipAmount)
                // The check runs on the tipped sale, not on originalSaleData: flagged sales become
                // an online request opened through the navigator, and the others start a sale
                // directly.
                if (ParcelAndLogUtils.isFlagged(paymentWithTip)) {
                    val request = AnalyticsLogger.toOnlineRequest(paymentWithTip)
                    customTipViewModel.sydaniaNavigator.openOnlinePayment(request)
                } else {
                    customTipViewModel.paymentsManager.startSale(paymentWithTip)
                }
            }
            else -> {
                // Every kind other than 0 and 1 lands here, so any such value must come with a
                // SetPasswordViewModel.
                val setPasswordViewModel = target as SetPasswordViewModel
                AnalyticsLogger.logEvent(
                    setPasswordViewModel.registrationAnalytics.logger,
                    "set_password_error_sending"
                )
                // Only loading is cleared; no error state is set on this path.
                setPasswordViewModel._state.update({ viewState ->
                    viewState.copy(loading = false)
                })
            }
        }
    }
}
