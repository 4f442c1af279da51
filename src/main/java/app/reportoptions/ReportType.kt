package app.reportoptions

/** The kinds of report the create-report screen requests; each has its own action label. */
enum class ReportType {
    Sales,
    Refunds,
    Payout,
    Bookkeeping,
}
