/*
 * Sends a report through the transactions API call that matches the report type in the view
 * model's current state, then saves the e-mail address and updates the UI state. An empty response
 * sets an error. Otherwise loading is cleared, a confirmation dialog showing the e-mail is
 * displayed if an activity is available, and navigation moves to a new destination.
 */
package app.report

import checks.AppLogger
import dialogs.showAlertDialog
import app.base.ErrorState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.reportoptions.ReportType

suspend fun sendReportCoroutine(
    viewModel: CreateReportViewModel,
    description: String?,
    reportedUserId: String,
    videoCallId: String
) {
    val currentState = viewModel.currentState
    val reportType = currentState.reportType
    val userEmail = currentState.userEmail
    val reportFileType = currentState.reportFileType

    // Every branch passes the same arguments. The description must be non-null here, because `!!`
    // throws NullPointerException on null.
    val createReportResponse = when (reportType) {
        ReportType.Bug -> viewModel.transactionsApi.createBugReport(
            reportFileType,
            description!!,
            reportedUserId,
            videoCallId,
            true,
            userEmail
        )

        ReportType.User -> viewModel.transactionsApi.createUserReport(reportFileType, description!!, reportedUserId, videoCallId, true, userEmail)
        ReportType.VideoCall -> viewModel.transactionsApi.createVideoCallReport(reportFileType, description!!, reportedUserId, videoCallId, true, userEmail)
        ReportType.Feature -> viewModel.transactionsApi.createFeatureReport(reportFileType, description!!, reportedUserId, videoCallId, true, userEmail)
    }

    // The e-mail address is read again from the state once the request has finished.
    val settingsStore = viewModel.appSettingsStore
    val reportEmail = viewModel.currentState.userEmail
    // The save runs in the settings store's own scope and is not awaited, so this function carries
    // on without waiting for it.
    settingsStore.scope.launch {
        settingsStore.saveSendReportsEmail(reportEmail)
    }

    // An empty response counts as failure: loading stops and a new ErrorState is set, with no
    // dialog or navigation.
    if (createReportResponse.isEmpty) {
        viewModel.uiState.update { state ->
            state.copy(
                isLoading = false,
                error = ErrorState()
            )
        }
    } else {
        viewModel.uiState.update { state ->
            state.copy(
                isLoading = false
            )
        }

        val activity = viewModel.alertPresenter.activity
        if (activity != null) {
            AppLogger.log("showReportSentToEmail")
            // String resources: dialog title, message containing the e-mail address, button text.
            showAlertDialog(
                activity,
                activity.getString(2131952021),
                activity.getString(2131952020, userEmail),
                2131952039
            )
        }

        // Navigation still happens when no activity is present and the dialog was skipped.
        val fragmentDestination = viewModel.destinationFactory.create(null)
        viewModel.sydaniaNavigator.navigate(fragmentDestination)
    }
}
