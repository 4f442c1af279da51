package app.util

/** Repetition for the Java callers (CardBrandDetector pads a BIN with repeat(6, "0")). */
object StringRepeatUtils {
    @JvmStatic
    fun repeat(count: Int, text: String): String = text.repeat(count)
}
