package app.numbers

/** A digit offset added after a number is shifted one decimal place (CaptureFunction kind 12). */
data class OffsetHolder(val offset: Long)
