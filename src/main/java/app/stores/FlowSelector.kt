package app.stores

import app.settings.FilteringCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * One value picked from each value of [source], by FilteringCollector's case for [kind]: 3 the user's business id,
 * 4 the remote protocol-17 switch, 8 whether discounts are enabled, 9 the tips type, 10 the cart lines' subtotal.
 */
class FlowSelector(private val source: Flow<Any?>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val case = when (kind) {
            3 -> 4
            4 -> 5
            8 -> 11
            9 -> 10
            10 -> 12
            else -> throw IllegalArgumentException("kind $kind")
        }
        source.collect(FilteringCollector(collector, case))
    }
}
