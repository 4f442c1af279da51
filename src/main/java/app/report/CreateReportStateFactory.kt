/*
 * Builds the starting form state for a report type and computes the period's start and end times.
 * The start is anchored on the user's end-of-day setting. The end is the start plus the period's
 * length minus one second, capped at the current time in timeZone.
 */
package app.report

import app.extensions.minusUnit
import app.extensions.plusUnit
import app.reportoptions.ReportFileType
import app.reportoptions.ReportPeriod
import app.reportoptions.ReportType
import app.reportstate.CreateReportState
import eu.sydania.lite.common.core.timeZone
import eu.sydania.lite.common.data.domain.UserDetails
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDateTime

internal object CreateReportStateFactory {

    fun createInitialState(
        reportType: ReportType,
        userDetails: UserDetails
    ): CreateReportState {

        // Sales and Refunds open on Today with PDF. Payout and Bookkeeping open on LastMonth with
        // Excel, and they also hide the Today/Yesterday row and the file-type picker below.
        val selectedDate =
            if (reportType != ReportType.Bookkeeping && reportType != ReportType.Payout) {
                ReportPeriod.Today
            } else {
                ReportPeriod.LastMonth
            }

        val startTime = selectedDate.startOfPeriod(userDetails)

        val endTime = selectedDate.clampToNow(startTime)

        return CreateReportState(
            isLoading = false,
            isCreateEnabled = true,
            reportType = reportType,
            fileType = if (reportType != ReportType.Bookkeeping && reportType != ReportType.Payout) {
                ReportFileType.PDF
            } else {
                ReportFileType.Excel
            },
            period = selectedDate,
            startDate = null,
            endDate = null,
            startMinute = 0,
            startHour = 0,
            endMinute = 59,
            endHour = 23,
            openStartHour = null,
            openStartMinute = null,
            email = "",
            openEndHour = null,
            startTime = startTime,
            endTime = endTime,
            showTodayYesterday = when (reportType) {
                ReportType.Sales -> true
                ReportType.Refunds -> true
                ReportType.Payout -> false
                ReportType.Bookkeeping -> false
            },
            showFileType = when (reportType) {
                ReportType.Sales -> true
                ReportType.Refunds -> true
                ReportType.Payout -> false
                ReportType.Bookkeeping -> false
            },
            showMissingDataWarning = false
        )
    }

    /**
     * For Today, a start at 04:30 gives an end at 04:29:59 the next day. If that moment is still
     * in the future, the end becomes now instead. LastMonth adds one month before taking off the
     * second.
     */
    internal fun ReportPeriod.clampToNow(
        selectedStartDateTime: LocalDateTime
    ): LocalDateTime {
        val endOfPeriod = when (this) {
            ReportPeriod.Today,
            ReportPeriod.Yesterday,
            -> selectedStartDateTime.plusUnit(DateTimeUnit.DAY).minusUnit(DateTimeUnit.SECOND)

            ReportPeriod.LastMonth,
            -> selectedStartDateTime.plusUnit(DateTimeUnit.MONTH).minusUnit(DateTimeUnit.SECOND)

            ReportPeriod.Custom -> LocalDateTime(
                date = null!!,
                time = LocalTime(hour = 23, minute = 59)
            )
        }
        return minOf(endOfPeriod, Clock.System.now().toLocalDateTime(timeZone))
    }

    /**
     * The anchor is today at the end-of-day time once the clock has reached it, and yesterday at
     * that time otherwise. With a setting of 04:30, the anchor at 05:10 is today 04:30, and at
     * 04:15 it is yesterday 04:30.
     */
    internal fun ReportPeriod.startOfPeriod(
        configuration: UserDetails
    ): LocalDateTime {

        val endOfDayHourSetting = configuration.saleSettings.endOfDayHour
        val endOfDayMinuteSetting = configuration.saleSettings.endOfDayMinute

        val now = Clock.System.now().toLocalDateTime(timeZone)

        val currentDateTime: LocalDateTime =
            if ((now.hour >= endOfDayHourSetting) && (now.hour != endOfDayHourSetting || now.minute >= endOfDayMinuteSetting)) {
                LocalDateTime(
                    date = now.date,
                    time = LocalTime(
                        hour = endOfDayHourSetting,
                        minute = endOfDayMinuteSetting
                    )
                )
            } else {
                LocalDateTime(
                    date = now.date.minus(
                        value = 1,
                        unit = DateTimeUnit.DAY
                    ),
                    time = LocalTime(
                        hour = endOfDayHourSetting,
                        minute = endOfDayMinuteSetting
                    )
                )
            }

        return when (this) {
            ReportPeriod.Today -> currentDateTime
            ReportPeriod.Yesterday -> currentDateTime.minusUnit(DateTimeUnit.DAY)
            // The anchor is moved back one month and then set to day 1, keeping the end-of-day
            // time. An anchor on the 15th at 04:30 becomes the 1st of the previous month at 04:30.
            ReportPeriod.LastMonth -> {
                val previousMonth = currentDateTime.minusUnit(DateTimeUnit.MONTH)
                LocalDateTime(
                    date = LocalDate(
                        year = previousMonth.year,
                        month = previousMonth.month,
                        dayOfMonth = 1
                    ),
                    time = previousMonth.time
                )
            }

            ReportPeriod.Custom -> LocalDateTime(
                date = null!!,
                time = LocalTime(hour = 0, minute = 0)
            )
        }
    }
}
