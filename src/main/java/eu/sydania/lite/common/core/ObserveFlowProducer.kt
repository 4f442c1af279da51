/*
 * Runs the one-minute countdown inside a flow and collects each remaining-milliseconds value with
 * a MultiFlowCollector built from 1, previous and producerScope.
 */
package eu.sydania.lite.common.core

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.flow
import kotlin.jvm.internal.Ref

private class ObserveFlowProducer(
    private val previous: Ref.ObjectRef<*>,
    private val producerScope: ProducerScope<Any?>
) {
    suspend fun run() {
        flow<Long> {
            CountdownFlow().invoke(this)
        }.collect(MultiFlowCollector(1, previous, producerScope))
    }
}
