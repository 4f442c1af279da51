/*
 * Holds the registration e-mail screen's state and turns each EmailAction into a state update, an
 * analytics event or a coroutine. Input actions recompute ctaEnabled from both the consent flag
 * and the e-mail. ClickCta sets loading and starts the submit coroutine. The two link clicks
 * launch navigation work on the navigator's scope. The submit path and its error callback write
 * stateFlow directly and clear loading when they finish.
 */
package app.action

import app.action.events.RegistrationEmailChanged
import app.base.BaseViewModel

import androidx.lifecycle.viewModelScope

import app.actions.ShowPrivacyPolicyAction
import app.actions.ShowTosToast
import app.callbacks.AnalyticsLogger

import eu.sydania.lite.common.core.AlertController
import eu.sydania.lite.common.core.isValidEmail
import app.onlinepayment.qr.OnlinePaymentAnalytics
import app.session.RegistrationApi
import app.settings.SharedHelper
import navigator.AppNavigator

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RegistrationEmailViewModel(
    val registrationApi: RegistrationApi,
    val navigator: AppNavigator,
    val errorHandler: SharedHelper,
    val registrationAnalytics: OnlinePaymentAnalytics,
    val alertPresenter: AlertController
) : BaseViewModel<EmailViewState>(INITIAL_STATE) {

    /**
     * Public because checkEmailCoroutine and ActionRunnable2 update it from outside; observeState
     * exposes it read-only.
     */
    val stateFlow = MutableStateFlow(INITIAL_STATE)

    override fun observeState(): Flow<EmailViewState> = stateFlow.asStateFlow()

    /** The e-mail field's text (FieldTextWatcher kind 3), as [EmailAction.ChangeEmail]. */
    fun dispatch(event: RegistrationEmailChanged) = handleAction(EmailAction.ChangeEmail(event.text))

    fun handleAction(action: EmailAction) {
        when (action) {
            is EmailAction.ChangeEmail -> {
                val email = action.value.trim()
                // The CTA is enabled only when consent is ticked and the trimmed e-mail is valid;
                // with toc false, ctaEnabled stays false whatever is typed.
                val isEmailValid = currentState().toc && email.isValidEmail()
                stateFlow.update { state ->
                    state.copy(email = email, ctaEnabled = isEmailValid)
                }
            }
            is EmailAction.ToggleToc -> {
                val email = currentState().email
                // Uses the new checked value, not the stored toc, because the state has not been
                // updated yet.
                val isEmailValid = action.checked && email.isValidEmail()
                AnalyticsLogger.logEvent(
                    registrationAnalytics.logger,
                    "name_and_email_toggle_toc",
                    Pair("checked", action.checked.toString())
                )
                stateFlow.update { state ->
                    state.copy(toc = action.checked, ctaEnabled = isEmailValid)
                }
            }
            EmailAction.ClickCta -> {
                // Loading is set before the coroutine starts; all three branches of
                // checkEmailCoroutine and the kind 0 error callback clear it again.
                stateFlow.update { state -> state.copy(loading = true) }
                // ChangeEmail already stores a trimmed value; this trim matters only if the e-mail
                // was set another way.
                val email = currentState().email.trim()
                AnalyticsLogger.logEvent(
                    registrationAnalytics.logger,
                    "name_and_email_click_cta",
                    Pair("registration_email", email)
                )
                // viewModelScope cancels the check if the view model is cleared.
                viewModelScope.launch { submitEmailCoroutine(this@RegistrationEmailViewModel) }
            }
            EmailAction.ClickToc -> {
                AnalyticsLogger.logEvent(registrationAnalytics.logger, "name_and_email_click_toc")
                // These run on the navigator's scope rather than viewModelScope, so clearing this
                // view model does not cancel them.
                navigator.scope.launch { ShowTosToast(navigator)() }
            }
            EmailAction.ClickPrivacyPolicy -> {
                AnalyticsLogger.logEvent(registrationAnalytics.logger, "name_and_email_click_privacy_policy")
                navigator.scope.launch { ShowPrivacyPolicyAction(navigator).execute() }
            }
            // Only logs; no state changes.
            EmailAction.ClickDoneNotInvited -> {
                val email = currentState().email.trim()
                AnalyticsLogger.logEvent(
                    registrationAnalytics.logger,
                    "name_and_email_click_done_not_invited",
                    Pair("inputEmail", email)
                )
            }
        }.exhaustive
    }

    companion object {
        /**
         * Starts with an empty e-mail, consent unchecked and the CTA disabled; both the base class
         * and stateFlow are seeded with it.
         */
        val INITIAL_STATE = EmailViewState(loading = false, ctaEnabled = false, email = "", toc = false, error = null)
    }
}
