/*
 * Orders values by their own compareTo, ascending when order is 0 and descending for any other
 * value; reversed returns the shared opposite instance rather than a wrapper.
 */
package ordering

class ComparatorOrder(private val order: Int) : Comparator<Any> {
    override fun compare(left: Any, right: Any): Int {
        return when (order) {
            // The cast is checked against Comparable at run time, so a value that is not
            // Comparable throws ClassCastException.
            0 -> (left as Comparable<Any?>).compareTo(right)
            else -> (right as Comparable<Any?>).compareTo(left)
        }
    }

    override fun reversed(): Comparator<Any> {
        return when (order) {
            0 -> DESCENDING
            else -> ASCENDING
        }
    }

    companion object {
        val ASCENDING = ComparatorOrder(0)
        val DESCENDING = ComparatorOrder(1)
    }
}
