/*
 * Holds a reconnect budget and turns an attempt number into a wait in whole seconds that grows
 * exponentially, is capped, and has random jitter added.
 */
package app.realtime

import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.random.Random
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal data class SocketRetryPolicy(
    val maxAttempts: Long,
    val initialDelay: Duration,
    val maxDelay: Duration,
) {
    /**
     * Computes delay with exponential backoff and jitter.
     */
    fun computeDelay(attempt: Long, random: Random = Random): Duration {
        val baseSeconds = initialDelay.toDouble(DurationUnit.SECONDS)
        // Negative attempts count as 0. With a 1s initial and 30s max delay, attempt 3 gives 8s,
        // while attempt 6 gives 64s, capped to 30s.
        val delaySeconds = min(
            2.0.pow(attempt.coerceAtLeast(0L).toDouble()) * baseSeconds,
            maxDelay.toDouble(DurationUnit.SECONDS)
        ).roundToLong()
        // Adds 1 or 2 seconds, so every delay is at least 1s.
        val jitter = random.nextInt(1, 3)
        return (delaySeconds + jitter).toDuration(DurationUnit.SECONDS)
    }

    companion object
}
