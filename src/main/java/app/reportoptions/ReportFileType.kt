package app.reportoptions

/** The file a report is sent as. */
enum class ReportFileType {
    PDF,
    Excel,
}
