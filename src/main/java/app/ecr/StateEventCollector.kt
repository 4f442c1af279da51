/*
 * Reacts to app lifecycle states. The first state restarts listening if configuration enables ECR;
 * the second stops listening, deferring the stop into launchSession while requests are in flight.
 */
package app.ecr

import app.payment.AppLifecycleState
import kotlinx.coroutines.flow.FlowCollector

class StateEventCollector(
    private val listener: EcrListener
) : FlowCollector<AppLifecycleState> {
    override suspend fun emit(state: AppLifecycleState) {
        // Branching on ordinal means reordering AppLifecycleState's constants changes behaviour;
        // any ordinal above 1 throws.
        when (state.ordinal) {
            0 -> {
                listener.sessionJob?.cancel()

                val mode = listener.context.configRepository.current().ecrEnabled
                if (mode) listener.startListener()
            }

            1 -> {
                if (listener.inFlightCount.get() == 0) listener.stopListener()
                else listener.launchSession { listener.stopListener() }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
