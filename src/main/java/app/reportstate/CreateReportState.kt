package app.reportstate

import app.base.BeepEvent
import app.reportoptions.ReportFileType
import app.reportoptions.ReportPeriod
import app.reportoptions.ReportType
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

/**
 * The create-report screen's state (CreateReportStateFactory builds the first one, CreateReportFragment renders it).
 * [startTime]/[endTime]: the fixed period's bounds (Today, Yesterday, LastMonth); [startDate]/[endDate] and the
 * hours and minutes: the Custom period's. openStartHour/openStartMinute/openEndHour, when set, are given a block
 * that opens that picker.
 */
data class CreateReportState(
    val isLoading: Boolean,
    val isCreateEnabled: Boolean,
    val reportType: ReportType,
    val fileType: ReportFileType,
    val period: ReportPeriod,
    val startDate: LocalDate?,
    val endDate: LocalDate?,
    val startMinute: Int,
    val startHour: Int,
    val endMinute: Int,
    val endHour: Int,
    val openStartHour: ((() -> Unit) -> Unit)?,
    val openStartMinute: ((() -> Unit) -> Unit)?,
    val email: String,
    val openEndHour: ((() -> Unit) -> Unit)?,
    val startTime: LocalDateTime?,
    val endTime: LocalDateTime?,
    val showTodayYesterday: Boolean,
    val showFileType: Boolean,
    val showMissingDataWarning: Boolean,
    /** ReportViewModel's date pickers to open (the picked date's day, month and year; only the year when none is picked). */
    val startDatePicker: BeepEvent? = null,
    val endDatePicker: BeepEvent? = null,
    /** ReportViewModel's search text (SetSearchText). */
    val searchText: String = "",
)
