package app.label

/** A label's text (CaptureFunction's default kind shows it in a TextView; null shows empty). */
data class LabelState(val text: String?)
