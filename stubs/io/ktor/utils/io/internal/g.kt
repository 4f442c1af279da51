package io.ktor.utils.io.internal

/** Stand-in for Ktor 1's minified buffer pools; [c] is the channel's pool (Ktor 3's channels keep none). */
object g {
    @JvmField
    val c: Any? = null
}
