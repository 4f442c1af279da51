package app.timeformat

import android.content.Context
import android.text.format.DateFormat
import java.util.Calendar
import kotlinx.datetime.LocalDateTime

/** An hour or minute as two digits: 7 is "07". */
fun formatTimePart(value: Int): String = value.toString().padStart(2, '0')

/** A time as "<date> HH:mm", the date in the device's short date format (as the history's day headers and rows show it). */
fun formatDateTime(time: LocalDateTime, context: Context): String {
    val calendar = Calendar.getInstance().apply { set(time.year, time.monthNumber - 1, time.dayOfMonth) }
    return "${DateFormat.getDateFormat(context).format(calendar.time)} ${formatTimePart(time.hour)}:${formatTimePart(time.minute)}"
}

/** A period as "<date> HH:mm - <date> HH:mm", the dates in the device's short date format. */
fun formatHourMinute(start: LocalDateTime, end: LocalDateTime, context: Context): String =
    "${formatDateTime(start, context)} - ${formatDateTime(end, context)}"
