/*
 * Runs one processor initialization: resets the controller's init state to idle, logs start
 * events, initializes, passes the result to handleInitState, then clears initStarted.
 */
package eu.sydania.lite.common.core

import eu.sydania.lite.common.data.domain.UserDetails
import eu.sydania.lite.common.core.InitIdle
import kotlinx.coroutines.flow.update

class ProcessorInitAction(
    private val viewModel: PosTerminalController,
    private val userDetails: UserDetails,
) {

    suspend operator fun invoke() {

        viewModel.initState.update { InitIdle }

        // Two events are logged, a processor-specific one and a generic one tagged with the
        // processor.
        viewModel.logger.analytics.log("yazara_init_started")
        viewModel.logger.analytics.log("processor_init_started", "processor" to "yazara")

        viewModel.initializePelneLin()
            .let { viewModel.handleInitState(it, userDetails) }
        // Cleared only after handleInitState returns; an exception skips this reset.
        viewModel.initStarted = false
    }


}
