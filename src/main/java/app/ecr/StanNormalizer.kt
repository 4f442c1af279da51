package app.ecr

object StanNormalizer {
    /**
     * Strips surrounding whitespace and leading zeros, so "000042" and " 42 " both become "42".
     */
    fun normalize(stan: String): String = stan.trim().trimStart('0')
}
