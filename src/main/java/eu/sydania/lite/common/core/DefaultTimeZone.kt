package eu.sydania.lite.common.core

import kotlinx.datetime.TimeZone

/** The device's zone, in which local dates and times are stepped (the same as timeZone). */
val defaultTimeZone: TimeZone get() = timeZone

val tz: TimeZone get() = timeZone
