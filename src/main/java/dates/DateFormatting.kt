package dates

import java.text.DateFormat
import java.util.Date

/** This epoch-millisecond time written with [format] (ShiftInfoView's start and end dates). */
fun Long.formatWith(format: DateFormat): String = format.format(Date(this))
