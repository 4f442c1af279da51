/*
 * Emits into whatever FlowCollector it is handed, so a flow builder can wrap it; the loop ends
 * once the time runs out or the coroutine is cancelled.
 */
package eu.sydania.lite.common.core

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.datetime.Clock

// Emits the remaining milliseconds of a one-minute countdown, measured against the wall clock
class CountdownFlow(
) {

    suspend operator fun invoke(collector: FlowCollector<Long>) {
        val delayAmount = 20L
        var remainingSeconds = 60 * 1000L
        var lastTimestamp = Clock.System.now().toEpochMilliseconds()
        while (remainingSeconds >= 0 && currentCoroutineContext().isActive) {
            collector.emit(remainingSeconds)
            delay(delayAmount)
            val timestamp = Clock.System.now().toEpochMilliseconds()
            val passedTime = timestamp - lastTimestamp
            // Subtracting the measured time rather than the 20 ms delay keeps late emits from
            // stretching the minute.
            remainingSeconds -= passedTime
            lastTimestamp = timestamp
        }
    }
}
