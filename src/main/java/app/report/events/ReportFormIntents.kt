package app.report.events

import app.receipt.ErrorType
import app.reportoptions.ReportPeriod

/** The create-report screen's buttons as DateRangeClickListener sends them to CreateReportViewModel.dispatch. */
object RefreshIntent : ErrorType()

/** The start date field: open its picker. */
object SetStartDateDefault : ErrorType()

/** The end date field: open its picker. */
object SetEndDateDefault : ErrorType()

/** A period button (Today, Yesterday, LastMonth, Custom). */
data class SetCustomTimeFrame(val timeFrame: ReportPeriod) : ErrorType()
