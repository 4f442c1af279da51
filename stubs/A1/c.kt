package A1

/** Stand-in for the minified Firebase components library: a component factory that hands out [a] (kind [b]). */
class c(@JvmField val a: Any?, @JvmField val b: Int)
