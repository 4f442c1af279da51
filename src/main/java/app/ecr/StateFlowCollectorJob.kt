/*
 * Suspends while collecting the lifecycle tracker's state flow, passing each state to a
 * StateEventCollector for this listener.
 */
package app.ecr

import kotlinx.coroutines.CoroutineScope

class StateFlowCollectorJob(
    private val listener: EcrListener
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listener.context.lifecycleTracker.state
            .collect(StateEventCollector(listener))
    }
}
