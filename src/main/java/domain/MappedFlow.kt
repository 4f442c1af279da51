package domain

import app.main.state.MainViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * One field of the main screen's state, as a flow that emits when that field changes; [kind] picks the field:
 * 18 the cart total in cents, 19 the number of cart items, 20 the business name, 21 whether the catalog is on.
 */
class MappedFlow(private val source: Flow<Any?>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.map { value ->
            val state = value as MainViewState
            when (kind) {
                18 -> state.totalAmountCents
                19 -> state.itemsCount
                20 -> state.businessName
                21 -> state.hasCatalog
                else -> throw IllegalArgumentException("No field for kind $kind")
            }
        }.distinctUntilChanged().collect(collector)
    }
}
