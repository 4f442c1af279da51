package s6

import t6.a_2

/** Stand-in for the minified byte-packet library (Ktor's io core): something to read bytes from, chunk by chunk. */
open class h_2(@JvmField val chunks: ArrayDeque<a_2> = ArrayDeque()) {

    /** The bytes still to be read. */
    fun w(): Long = chunks.sumOf { (it.c - it.b).toLong() }
}
