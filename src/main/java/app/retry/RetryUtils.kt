/*
 * Date-time helpers built on kotlinx-datetime, small list and null helpers, and a suspend retry
 * loop. retryWithTimeout gives each attempt its own timeout and passes every failure to onError.
 * It returns the result with its attempt number, or throws RetryableException once attempts run
 * out.
 */
package app.retry

import android.util.Log
import checks.AppLogger
import eu.sydania.lite.common.core.defaultTimeZone
import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.offsetAt
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * Renders the instant as a local date-time in the system zone, followed by that zone's offset at
 * that instant.
 */
public fun formatEpochWithOffset(epochMilli: Long): String
{
    val instant = Instant.fromEpochMilliseconds(epochMilli)
    val tz = TimeZone.currentSystemDefault()
    val offsetSeconds = tz.offsetAt(instant).totalSeconds
    val localDateTime = instant.toLocalDateTime(tz)
    // Offset is written as sign followed by zero-padded hours and minutes
    val sign = if (offsetSeconds < 0) "-" else "+"
    // The absolute value keeps hours and minutes non-negative, since the sign is written
    // separately.
    val offset = abs(offsetSeconds).toDuration(DurationUnit.SECONDS)
    val hours = (offset.toLong(DurationUnit.HOURS)).let { if (it >= 10) it else "0$it" }
    // Example: an offset of -19800 s gives hours 5 → "05" and minutes 19800 % 3600 / 60 = 30, so
    // the suffix is "-05:30".
    val minutes = (offset.toLong(DurationUnit.SECONDS) % 3600 / 60).let { if (it >= 10) it else "0$it" }
    return "$localDateTime$sign$hours:$minutes"
}

public fun Any.identityHexCode(): String
{
    return Integer.toHexString(System.identityHashCode(this))
}

public fun LocalDateTime.formatHourMinute(): String
{
    val h = this.hour.toString().padStart(2, '0')
    val m = this.minute.toString().padStart(2, '0')
    return "$h:$m"
}

public fun LocalDateTime.minusOneUnit(unit: DateTimeUnit): LocalDateTime
{
    val tz = defaultTimeZone
    // Steps back through an Instant in defaultTimeZone, so the unit is subtracted by that zone's
    // rules.
    return this.toInstant(tz).minus(1L, unit, tz).toLocalDateTime(tz)
}

public fun currentInstantString(): String
{
    // Round-trips through UTC local time and yields the current instant as an ISO-8601 string in
    // UTC.
    val nowUtc = Clock.System.now().toLocalDateTime(TimeZone.UTC).toInstant(TimeZone.UTC)
    return nowUtc.toString()
}

public fun Boolean?.unboxOrFalse(): Boolean = this ?: false

public fun LocalDateTime.plusOneDateUnit(unit: DateTimeUnit.DateBased): LocalDateTime
{
    val tz = defaultTimeZone
    return this.toInstant(tz).plus(1L, unit, tz).toLocalDateTime(tz)
}

public fun <T> List<T>.replaceAt(index: Int, newElement: T): List<T>
{
    // An index outside the list matches no element, so the result equals the original.
    val mapIndexed = this.mapIndexed { i, item -> if (i == index) newElement else item }
    return mapIndexed
}

public suspend fun <T> retryWithTimeout(timeout: Duration, maxAttempts: Int, onError: (Throwable, Int) -> Unit, // (error, attemptNumber)
                                        operation: suspend () -> T): Pair<T, Int>
{
    var attemptCounter = 1
    // With maxAttempts of zero or less, the loop is skipped and RetryableException is thrown at
    // once.
    while (attemptCounter <= maxAttempts)
    {
        AppLogger.log(null, Log.DEBUG, "Run operation retry #${attemptCounter} (timeout = ${timeout})", null)
        try
        {
            // The result is paired with the attempt number it succeeded on
            return withTimeout(timeout) { Pair(operation(), attemptCounter) }
        }
        catch (e: Throwable)
        {
            // Rethrows if the caller's coroutine was cancelled, so cancellation stops the
            // retrying. A withTimeout expiry leaves the caller active, so the loop moves on to the
            // next attempt.
            coroutineContext.ensureActive()
            onError(e, attemptCounter)
            attemptCounter++
        }
    }

    // Counts whole seconds only: three 3 s attempts give 9, while a 500 ms timeout gives 0.
    val totalTimeout = (maxAttempts * timeout.toLong(DurationUnit.SECONDS).toInt())
    throw RetryableException(totalTimeout)
}

public suspend fun <T> retryWithDefaultTimeout(onError: (Throwable, Int) -> Unit, // (error, attemptNumber)
                                               operation: suspend () -> T): Pair<T, Int>
{
    return retryWithTimeout(3.toDuration(DurationUnit.SECONDS), 3, onError, operation)
}
