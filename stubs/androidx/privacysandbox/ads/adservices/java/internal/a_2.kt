package androidx.privacysandbox.ads.adservices.java.internal

/**
 * Stand-in for a minified component factory (kind [a]) named [b]: kind 8 a library's version found by [c] (a q2.d),
 * kind 13 the factory that stands for the named component [c] (app.components.ComponentSpec, LogHelper.processComponents).
 */
class a_2(@JvmField val a: Int, @JvmField val b: String, @JvmField val c: Any)
