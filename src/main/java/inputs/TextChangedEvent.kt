package inputs

/** A field's filtered text, as shiftinfo.ShiftInfoLambdaFactory kind 4 sends it to the screen's event callback. */
data class TextChangedEvent(val text: String)
