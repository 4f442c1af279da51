package A6

/** Stand-in for a minified collections helper of an outside library: a list of one element. */
object s_2 {
    @JvmStatic
    fun <T> j0(element: T): List<T> = listOf(element)
}
