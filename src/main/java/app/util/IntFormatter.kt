package app.util

/** Formats an int for display (CaptureFunction kind 11). */
fun interface IntFormatter {
    fun format(number: Int): String
}
