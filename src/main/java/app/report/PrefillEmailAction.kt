package app.report

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class PrefillEmailAction(
    private val viewModel: CreateReportViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * The stored email is used first. If it is blank, the account email is used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Falls back to the account email when no email was stored yet
        val email = viewModel.appSettingsStore.settingsFlow.value.sendReportsEmail
            .ifBlank { viewModel.userDetailsStore.getCurrentUserDetails().email }

        // Replaces any email already in the state.
        viewModel.uiState.update { it.copy(email = email!!) }
    }

}
