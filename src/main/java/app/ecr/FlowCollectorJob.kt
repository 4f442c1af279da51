/*
 * Forwards every emission of ecr17Session.results, repeats included, to a StateFlowCollector built
 * with argument 1.
 */
package app.ecr

import kotlinx.coroutines.CoroutineScope

class FlowCollectorJob(
    private val listener: EcrListener
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listener.ecr17Session.results
            .collect(StateFlowCollector(listener, 1))
    }
}
