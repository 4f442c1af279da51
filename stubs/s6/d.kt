package s6

import t6.a_2

/** Stand-in for the minified byte-packet library (Ktor's io core): a packet read from the start. */
class d(chunks: ArrayDeque<a_2> = ArrayDeque()) : h_2(chunks) {
    constructor(bytes: ByteArray) : this(ArrayDeque<a_2>().apply {
        if (bytes.isNotEmpty()) add(a_2(bytes.size).also { bytes.copyInto(it.a); it.a(bytes.size) })
    })
}
