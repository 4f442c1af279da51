package app.payment

/**
 * What the tap-to-pay screen shows while a card is read: Reading (progress, LEDs, hint), Processing or PinEvent.
 * Open rather than sealed, because Processing is a Java class.
 */
abstract class ReadingBase

/** The card holder is entering the PIN. */
object PinEvent : ReadingBase()

/** How many of the reader's four LEDs are lit; Error when the read failed. */
enum class ProgressStep { Zero, One, Two, Three, Four, Error }

/** The hint shown to the card holder while reading. */
enum class ReaderEvent {
    TapCard, TapCardAgain, CardDetected, CardStillExistMustRemoveCard, CardReadFailed, SeePhone,
    // The reader statuses TapCardFragment titles (decision o).
    Ready, Idle, CardError, Error, Initialising, Cancelling, Reading, Success,
}
