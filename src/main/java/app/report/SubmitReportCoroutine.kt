/*
 * Marks the UI as loading, then runs sendReportCoroutine under the error handler tagged
 * CreateReportFailed.
 */
package app.report

import errorhandling.SydaniaErrorCode
import kotlinx.coroutines.flow.update

suspend fun submitReportCoroutine(
    viewModel: CreateReportViewModel,
    description: String?,
    sydaniaUserId: String,
    videoCallId: String
) {
    viewModel.uiState.update { state -> state.copy(isLoading = true) }
    viewModel.errorHandler.handle(SydaniaErrorCode.CreateReportFailed) {
        sendReportCoroutine(viewModel, description, sydaniaUserId, videoCallId)
    }.onError {
        // Only the error path clears loading here; on success, sendReportCoroutine clears it
        // itself.
        viewModel.uiState.update { state -> state.copy(isLoading = false) }
    }.execute()
}
