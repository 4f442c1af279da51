package androidx.privacysandbox.ads.adservices.java.internal

/** Stand-in for a minified component factory (kind [a]) of a library's version, named [b], found by [c]. */
class a_2(@JvmField val a: Int, @JvmField val b: String, @JvmField val c: q2.d)
