/*
 * Checks the trimmed e-mail from the registration screen against the registration API and branches
 * on the result. A pending invitation registers the address and navigates to the submitted screen,
 * an existing account shows a dialog, and anything else sets an error state. Each branch clears
 * the loading flag that ClickCta set.
 */
package app.action

import app.base.ErrorState
import checks.AppLogger

import app.callbacks.AnalyticsLogger
import app.util2.AppUtils
import navigation.navigateToEmailSubmitted

import kotlinx.coroutines.flow.update

suspend fun checkEmailCoroutine(param: RegistrationEmailViewModel) {
    val email = param.currentState().email.trim()
    val r = param.registrationApi.checkUserStatus(email)
    // The pending invitation is checked first, so it wins when hasAccount is also true.
    if (r.hasPendingInvitation) {
        param.registrationApi.register(email)
        param.stateFlow.update({ viewState ->
            viewState.copy(loading = false)
        })
        param.navigator.navigateToEmailSubmitted(email)
    } else if (r.hasAccount) {
        AnalyticsLogger.logEvent(param.registrationAnalytics.logger,"name_and_email_email_already_used")
        param.stateFlow.update({ viewState ->
            viewState.copy(loading = false)
        })
        // With no activity attached the dialog is skipped, but loading has already been cleared.
        param.alertPresenter.activity?.apply {
            AppLogger.log("showRegistrationEmailAlreadyUsed")
            AppUtils.showSimpleDialogWithDefaults(
                this, 2131952487,
                2131952486, 2131952039
            )
        }
    } else {
        AnalyticsLogger.logEvent(param.registrationAnalytics.logger, "name_and_email_email_not_found")
        param.stateFlow.update({ viewState ->
            viewState.copy(loading = false, error = ErrorState())
        })
    }
}
