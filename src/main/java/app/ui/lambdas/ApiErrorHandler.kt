/*
 * Handles an easy-login failure chosen by kind. Kind 0 marks the code as incorrect in the UI
 * state, and any other kind alerts, then navigates back. Both log a failed result and return true.
 */
package app.ui.lambdas

import errorhandling.CodeMismatchException
import errorhandling.NetworkException
import eu.sydania.lite.R
import eu.sydania.lite.common.core.MessageType
import kotlinx.coroutines.flow.update

/** Handles easy-login failures: a wrong code is shown in the UI state, too many requests raises an alert. */
class ApiErrorHandler(val viewModel: EasyLoginViewModel, val logParams: Map<String, String>, val kind: Int) : Function1<Any, Boolean> {
    /**
     * The error is cast to the type its kind expects, and a mismatched error throws
     * ClassCastException.
     */
    override fun invoke(it: Any): Boolean {
        val vm = viewModel
        val params = logParams
        when (kind) {
            // Loading ends, the error is marked Incorrect and a fresh ErrorState replaces the
            // dialog.
            0 -> { it as CodeMismatchException; vm.analytics.logEasyLoginResult(false, deviceIdMap = params, errorMessage = "Wrong code"); vm.uiState.update { state -> state.copy(isLoading = false, loginError = LoginError.Incorrect, errorDialog = app.base.ErrorState()) }; return true }
            else -> {
                it as NetworkException
                vm.analytics.logEasyLoginResult(false, deviceIdMap = params, errorMessage = "Too many requests")
                vm.easyLoginManager.showAlertRes(R.string.too_many_requests_alert_title, MessageType.Error)
                // Navigation back happens after the alert is requested.
                vm.navigator.navigateBack()
                return true
            }
        }
    }
}
