package app.keypad

// The keys of a numeric keypad as ActionDispatcher2 kind 7 hands them to the keypad's callback, by the label pressed.

/** "00": two zeros at once. */
data object KeypadDoubleZero

/** "⌫": deletes the last digit. */
data object KeypadBackspace

/** A digit key, 0 to 9. */
data class KeypadDigit(val digit: Int)
