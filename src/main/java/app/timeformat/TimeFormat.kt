package app.timeformat

import android.content.Context
import android.text.format.DateFormat
import java.util.Calendar
import kotlinx.datetime.LocalDateTime

/** An hour or minute as two digits: 7 is "07". */
fun formatTimePart(value: Int): String = value.toString().padStart(2, '0')

/** A period as "<date> HH:mm - <date> HH:mm", the dates in the device's short date format. */
fun formatHourMinute(start: LocalDateTime, end: LocalDateTime, context: Context): String {
    val dateFormat = DateFormat.getDateFormat(context)
    fun format(time: LocalDateTime): String {
        val calendar = Calendar.getInstance().apply { set(time.year, time.monthNumber - 1, time.dayOfMonth) }
        return "${dateFormat.format(calendar.time)} ${formatTimePart(time.hour)}:${formatTimePart(time.minute)}"
    }
    return "${format(start)} - ${format(end)}"
}
