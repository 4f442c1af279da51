package domain

import app.main.state.MainViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * One field of the main screen's state, as a flow that emits when that field changes; [kind] picks the field:
 * 18 the cart's total, 19 its total before the discount (null without one), 20 its item count as text, 21 whether the
 * payment method chooser shows: the cart bar's values (DrawerComposable kind 1).
 */
class MappedFlow(private val source: Flow<Any?>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.map { value ->
            val state = value as MainViewState
            when (kind) {
                18 -> state.totalSum
                19 -> state.totalSumBeforeDiscount
                20 -> state.itemsCount.toString()
                21 -> state.showPaymentMethodChooser
                else -> throw IllegalArgumentException("No field for kind $kind")
            }
        }.distinctUntilChanged().collect(collector)
    }
}
