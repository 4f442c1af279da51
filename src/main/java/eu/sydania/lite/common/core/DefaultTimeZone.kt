package eu.sydania.lite.common.core

import kotlinx.datetime.TimeZone

/** The device's zone, in which local dates and times are stepped. */
val defaultTimeZone: TimeZone get() = TimeZone.currentSystemDefault()
