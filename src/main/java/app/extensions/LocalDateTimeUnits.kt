package app.extensions

import eu.sydania.lite.common.core.timeZone
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/** This local time moved one [unit] forward (a day, a month, a second), counted in the app's time zone. */
fun LocalDateTime.plusUnit(unit: DateTimeUnit): LocalDateTime =
    toInstant(timeZone).plus(1, unit, timeZone).toLocalDateTime(timeZone)

/** This local time moved one [unit] back, counted in the app's time zone. */
fun LocalDateTime.minusUnit(unit: DateTimeUnit): LocalDateTime =
    toInstant(timeZone).minus(1, unit, timeZone).toLocalDateTime(timeZone)
