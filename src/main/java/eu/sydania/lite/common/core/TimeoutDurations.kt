package eu.sydania.lite.common.core

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** Kotlin's reading of [Timeouts]: the Java holder keeps each limit as a Duration's encoded long. */
internal object TimeoutDurations {
    val defaultTimeout: Duration get() = Timeouts.DEFAULT_TIMEOUT.asDuration()
}

/** A Duration from its encoded long (the value shifted left once; low bit 0: nanoseconds, 1: milliseconds). */
internal fun Long.asDuration(): Duration =
    (this shr 1).toDuration(if (this and 1L == 0L) DurationUnit.NANOSECONDS else DurationUnit.MILLISECONDS)
