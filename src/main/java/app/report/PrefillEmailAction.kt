package app.report

import app.reportstate.CreateReportState
import app.settings.AppSettingsStore
import app.settings.UserDetailsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** Fills the report form's e-mail address (CreateReportViewModel and ReportViewModel start it). */
internal class PrefillEmailAction(
    private val uiState: MutableStateFlow<CreateReportState>,
    private val userDetailsStore: UserDetailsStore,
    private val appSettingsStore: AppSettingsStore,
) : suspend (CoroutineScope) -> Unit {
    constructor(
        viewModel: CreateReportViewModel
    ) : this(viewModel.uiState, viewModel.userDetailsStore, viewModel.appSettingsStore)

    /**
     * The stored email is used first. If it is blank, the account email is used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Falls back to the account email when no email was stored yet
        val email = appSettingsStore.settingsFlow.value.sendReportsEmail
            .ifBlank { userDetailsStore.getCurrentUserDetails().email }

        // Replaces any email already in the state.
        uiState.update { it.copy(email = email!!) }
    }

}
