package app.reportoptions

/** The time frame a report covers: a fixed one counted back from now, or the dates and times picked (Custom). */
enum class ReportPeriod {
    Today,
    Yesterday,
    LastMonth,
    Custom,
}
