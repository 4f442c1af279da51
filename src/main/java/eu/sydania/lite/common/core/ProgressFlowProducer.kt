/*
 * Emits a timed LED progress into a producer channel. 250 ms after construction it sends the
 * shared Reading with ledStatus Four, then Zero 750 ms later.
 */
package eu.sydania.lite.common.core

import app.payment.ProgressStep
import app.payment.Reading
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProgressFlowProducer(private val stateRef: Ref.ObjectRef<Reading>, private val channel: ProducerScope<Reading>) {
    init {
        channel.launch { run() }
    }

    private suspend fun run() {
        delay(250)
        stateRef.element = stateRef.element.copy(ledStatus = ProgressStep.Four)
        // trySend never suspends; a failed send drops the value, but stateRef still holds it.
        channel.trySend(stateRef.element)
        delay(750)
        stateRef.element = stateRef.element.copy(ledStatus = ProgressStep.Zero)
        channel.trySend(stateRef.element)
    }
}
