package app.main

import app.ecr.ListenerState
import app.ecr.ListenerStatus
import app.settings.UserDetailsHelpers
import kotlinx.coroutines.flow.update

class ListeningStateUpdater(private var status: ListenerState, private val viewModel: HomeViewModel) {

    fun update() {
            // The banner shows only with the ECR listener enabled, listening, idle and with custom
            // details.
            val isAuthorized = if (viewModel.userFeaturesHelper.isEcrListenerEnabled()) {
                status.listenerStatus == ListenerStatus.Listening && !status.isProcessing && UserDetailsHelpers.hasCustomDetails(viewModel.userDetailsStore.userDetails())
            } else {
                false
            }
            // isWtaConnected is always true for the ECR banner.
            viewModel.uiState.update { currentState ->
                currentState.copy(ecrBannerState = DorvaTiaBannerState(isWtaConnected = true, isWtaProsto = isAuthorized))
            }
    }
}
