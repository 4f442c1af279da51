/*
 * Collects remoteEcrEnabled, skips consecutive repeats, and passes each changed value to a
 * StateFlowCollector built with argument 0.
 */
package app.ecr

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class DistinctStateObserver(
    private val listener: EcrListener
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listener.context.remoteEcrEnabled
            .distinctUntilChanged()
            .collect(StateFlowCollector(listener, 0))
    }
}
