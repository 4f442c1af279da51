package w0

// Stand-in for a minified library class (package w0) that is not served: SortComparator's
// default kind orders its values by a, then b.
class b_2(@JvmField val a: Int, @JvmField val b: Int)
