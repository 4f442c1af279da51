package b7

// Stand-in for a minified library class (package b7) that is not served: SortComparator's
// kind 7 orders its values by the one field it reads, a.
class g(@JvmField val a: Int)
