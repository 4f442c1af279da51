package app.home

import eu.sydania.lite.common.core.MultiFlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that collects [upstream] through a MultiFlowCollector of [source], chosen by [kind]:
 * kind 0 (the container's catalog): each list of CatalogItems rows becomes the catalog's products by id,
 * Map<String, CatalogItem>, priced with the ErrorPresenter's currency formatter (MultiFlowCollector kind 2);
 * kind 2 (TapCardViewModel's StatusFlow): each reader status becomes a tap-to-pay screen state of the view
 * model's request (MultiFlowCollector kind 4).
 */
class CatalogItemsFlow<T>(
    private val upstream: Flow<*>,
    private val source: Any,
    private val kind: Int,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val collectorKind = when (kind) {
            0 -> 2
            2 -> 4
            else -> throw IllegalArgumentException("kind $kind")
        }
        upstream.collect(MultiFlowCollector(collectorKind, collector, source))
    }
}
