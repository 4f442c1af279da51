package w2

/** Stand-in for the minified Firebase sessions library: one process of the app (name, pid, importance, default process). */
data class r_2(@JvmField val a: String, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Boolean)
