package app.home

import app.payment.ErrorPresenter
import eu.sydania.lite.common.core.MultiFlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The catalog's products by id, priced with [catalogRepository]'s currency formatter: each list of
 * CatalogItems rows from [rows] becomes one Map<String, CatalogItem> (MultiFlowCollector kind 2).
 * Kind 0 is the only kind the container builds.
 */
class CatalogItemsFlow(
    private val rows: Flow<List<Any?>>,
    private val catalogRepository: ErrorPresenter,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        require(kind == 0) { "kind $kind" }
        rows.collect(MultiFlowCollector(2, collector, catalogRepository))
    }
}
