package s6

import t6.a_2

/** Stand-in for the minified byte-packet library (Ktor's io core): a packet being written, chunk by chunk. */
class c {
    @JvmField val chunks: ArrayList<a_2> = ArrayList()
    /** The bytes written so far, counted when a write ends ([c]). */
    @JvmField var size: Int = 0

    /** Ends a write into the last chunk: the written bytes count from now on. */
    fun c() {
        size = chunks.sumOf { it.c - it.b }
    }

    /** What has been written, as a packet to read. */
    fun build(): d = d(ArrayDeque(chunks.also { c() }))
}
