package app.ecr

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.distinctUntilChanged

class DroppedDistinctObserver(
    private val listener: EcrListener
) : suspend (CoroutineScope) -> Unit {
    // Skips the current value and reacts only to later distinct changes.
    override suspend fun invoke(scope: CoroutineScope) {
        // Running distinctUntilChanged before drop(1) keeps a later value equal to the skipped one
        // suppressed. The reverse order would let it through.
        listener.settings.settingsFlow
            .distinctUntilChanged()
            .drop(1)
            .collect(StateFlowCollector(listener, 2))
    }
}
