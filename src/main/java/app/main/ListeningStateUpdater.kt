/*
 * Recomputes the ECR payment banner in the home view model's UI state from a given listener
 * status.
 */
package app.main

import app.ecr.ListenerState
import app.ecr.ListenerStatus
import app.settings.UserDetailsHelpers
import kotlinx.coroutines.flow.update

class ListeningStateUpdater(private var status: ListenerState, private val viewModel: HomeViewModel) {

    fun update() {
            // The flag is true only when ECR listening is enabled, the listener is Listening and
            // the user has custom details; otherwise it is false.
            val isAuthorized = if (viewModel.userFeaturesHelper.isEcrListeningEnabled()) {
                status.status == ListenerStatus.Listening && status.status != ListenerStatus.Processing && UserDetailsHelpers.hasCustomDetails(viewModel.userDetailsStore.getCurrentUserDetails())
            } else {
                false
            }
            // update swaps the state atomically, and copy leaves every other field unchanged.
            viewModel.uiState.update { currentState ->
                currentState.copy(ecr17PaymentBannerState = DorvaTiaBannerState(true, isAuthorized))
            }
    }
}
