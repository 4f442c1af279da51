/*
 * Drives the shift info screen: each UI action enters onAction, logs an analytics event, then
 * navigates back, opens the email dialog with the default address, prints, or starts sending the
 * email. Screen state lives in uiState, which observeState exposes read-only; the base class gets
 * its own equal but separate initial state. The printer state is read once, when the view model is
 * built.
 */
package shiftinfo

import androidx.lifecycle.viewModelScope
import app.action.ShiftInfoAction
import navigator.AppNavigator
import app.base.BaseViewModel
import app.base.BeepEvent
import app.events.ShiftInfo
import app.home.transactions.AnalyticsLogger
import app.home.transactions.ShiftViewModel
import app.printing.WtaMessageDispatcher
import app.settings.SharedHelper
import app.settings.UserDataRepository
import app.analytics.logEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import shiftinfo.contract.EmailSubmitEvent
import shiftinfo.contract.ShiftInfoCloseEvent
import shiftinfo.contract.ShiftInfoEmailPrintEvent
import shiftinfo.contract.ShiftInfoRetryEvent
import shiftinfo.contract.ShiftInfoState

class ShiftInfoViewModel(
    internal val errorHandler: SharedHelper,
    private val userDetailsStore: UserDataRepository,
    internal val shiftInfo: ShiftInfo,
    private val printerHelper: WtaMessageDispatcher,
    private val navigator: AppNavigator,
    private val homeAnalytics: AnalyticsLogger,
    internal val shiftsRepository: ShiftViewModel
) : BaseViewModel<ShiftInfoState>(
    ShiftInfoState(
        false,
        shiftInfo,
        null,
        null,
        printerHelper.printerState()
    )
) {
    /**
     * Changes go through update, which applies copy atomically, so two actions updating at once do
     * not overwrite each other's fields.
     */
    internal val uiState = MutableStateFlow(
        ShiftInfoState(
            false,
            shiftInfo,
            null,
            null,
            printerHelper.printerState()
        )
    )

    override fun observeState(): Flow<ShiftInfoState> {
        return uiState.asStateFlow()
    }

    fun onAction(action: ShiftInfoAction) {
        // The three object events match by equality, while EmailSubmitEvent matches by type
        // because it carries data.
        when (action) {
            ShiftInfoCloseEvent -> {
                logEvent(homeAnalytics.analytics, "shift_info_click_close")
                navigator.navigateBack()
            }

            ShiftInfoEmailPrintEvent -> {
                logEvent(homeAnalytics.analytics, "shift_info_click_email_print")
                // Read from the stored user details each time the dialog opens, so a changed
                // default address shows on the next open.
                val defaultEmail = userDetailsStore.getCurrentUserDetails().endOfShiftSettings.reportDefaultEmail
                uiState.update { it.copy(emailDialogEvent = BeepEvent(defaultEmail)) }
            }

            ShiftInfoRetryEvent ->
                {
                    logEvent(homeAnalytics.analytics, "shift_info_click_print")
                    // Prints the shift info passed in at construction; it does not change uiState
                    // or set the loading flag.
                    printerHelper.printShiftInfo(shiftInfo)
                }

            is EmailSubmitEvent -> {
                logEvent(homeAnalytics.analytics, "shift_info_click_send_email")
                // Loading is set before the coroutine is launched, so the screen shows it right
                // away.
                uiState.update { it.copy(isLoading = true) }
                // Mails the shift (SendEmailCoroutine); a failure clears loading (ErrorCallback).
                viewModelScope.launch {
                    // Runs within viewModelScope, so the send is cancelled when the view model is
                    // cleared; the coroutine object gets this view model and the submitted event.
                    ShiftInfoFailureCoroutine(this@ShiftInfoViewModel, action)(this)
                }
            }
        }
    }

    companion object
}
