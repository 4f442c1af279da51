package pdfstate

import app.base.ViewState

/** A legal PDF page: loading, the downloaded file once there, and the button shown under it. */
data class PdfViewState(
    val isLoading: Boolean,
    val filePath: String?,
    val cta: PdfCta,
) : ViewState

/** The button under a legal page: on to the data processing agreement, or none. */
enum class PdfCta { GoToDpa, None }

/** What the legal-page screen asks for; it has no actions of its own yet. */
abstract class PdfEvent
