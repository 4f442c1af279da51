package i5

/**
 * Stand-in for the navigation backstack library's key filter (an outside library whose names are minified): which
 * restored keys come back after the process was recreated. `b_2(11)` is the activity's; it keeps every key.
 */
class b_2(@JvmField val kind: Int) {
    fun filter(keys: List<Any>): List<Any> = keys.toList()
}
