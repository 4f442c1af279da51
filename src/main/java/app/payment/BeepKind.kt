package app.payment

/** The sound the tap screen plays for a card reader's beep (CaptureFunction kind 15): success, or the single beep of an error or a warning. */
enum class BeepKind {
    SUCCESS,
    ERROR,
    SINGLE_SHORT,
}
