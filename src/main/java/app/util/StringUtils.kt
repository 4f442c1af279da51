package app.util

/** String helpers called as StringUtils.x(...) from Kotlin and Java; each hands on to the standard library. */
object StringUtils {
    /** The first [n] characters of [s] (all of it when shorter). */
    @JvmStatic
    fun take(n: Int, s: String): String = s.take(n)

    /** The last [n] characters of [s] (all of it when shorter). */
    @JvmStatic
    fun takeLast(n: Int, s: String): String = s.takeLast(n)

    /** [s] cut to at most [n] characters. */
    @JvmStatic
    fun truncate(n: Int, s: String): String = s.take(n)

    @JvmStatic
    fun contains(s: String, other: String, ignoreCase: Boolean): Boolean = s.contains(other, ignoreCase)

    /** [s] left-padded with '0' to [n] characters: 42 gives "000042". */
    @JvmStatic
    fun padStart(n: Int, s: String): String = padDigits(n, s)

    @JvmStatic
    fun pad(length: Int, res: String): String = padDigits(length, res)

    /** An amount typed with '.' or ',' written with the locale's [separator]. */
    @JvmStatic
    fun normalizeSeparator(text: String, separator: Char): String = text.replace('.', separator).replace(',', separator)
}
