package app.report.events

import app.receipt.ErrorType
import app.reportoptions.ReportPeriod
import kotlinx.datetime.LocalDate

/** The create-report screen's buttons as DateRangeClickListener sends them to CreateReportViewModel.dispatch. */
object RefreshIntent : ErrorType()

/** The start date field: open its picker. */
object SetStartDateDefault : ErrorType()

/** The end date field: open its picker. */
object SetEndDateDefault : ErrorType()

/** A period button (Today, Yesterday, LastMonth, Custom). */
data class SetCustomTimeFrame(val timeFrame: ReportPeriod) : ErrorType()

/** ReportViewModel's other form intents (its onIntent writes each value into the form). Custom start date. */
data class SetStartDate(val date: LocalDate) : ErrorType()

/** Custom end date. */
data class SetEndTime(val date: LocalDate) : ErrorType()

/** Custom start hour. */
data class SetStartHour(val hour: Int) : ErrorType()

/** Custom start minute. */
data class SetStartTime(val minute: Int) : ErrorType()

/** Custom end hour. */
data class SetTimeFrame(val hour: Int) : ErrorType()

/** Custom end minute. */
data class SetDayOffset(val minute: Int) : ErrorType()

/** The search text. */
data class SetSearchText(val text: String) : ErrorType()
