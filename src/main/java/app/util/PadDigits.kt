package app.util

/** [value] left-padded with '0' to [width] characters; a longer value is kept whole. */
fun padDigits(width: Int, value: String): String = value.padStart(width, '0')
