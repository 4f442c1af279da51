package app.report.events

import app.receipt.ErrorType

/** The create-report form's text as FieldTextWatcher kind 0 sends it (CreateReportViewModel.dispatch): the form's one text field, the e-mail address. */
data class SetReportName(val name: String) : ErrorType()
