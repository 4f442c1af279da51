package common

/** The text filter of a one-line input field (shiftinfo.ShiftInfoLambdaFactory kind 4 runs each edit through it). */
object Action {
    /** The text without control characters (line breaks, tabs), which a one-line field does not take. */
    fun filterInput(text: String): String = text.filterNot { it.isISOControl() }
}
