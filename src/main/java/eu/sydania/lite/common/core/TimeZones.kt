package eu.sydania.lite.common.core

import kotlinx.datetime.TimeZone

/** The device's time zone, in which dates from the backend are shown. */
val timeZone: TimeZone get() = TimeZone.currentSystemDefault()
