package t0

/** Stand-in for the minified byte-packet library (Ktor's io core): reads out of one chunk. */
object a_2 {
    /** Copies [length] readable bytes of [chunk] into [dst] at [offset] and moves the chunk's read position on. */
    @JvmStatic fun z(chunk: t6.a_2, dst: ByteArray, offset: Int, length: Int) {
        require(length <= chunk.c - chunk.b) { "Not enough bytes to read: $length" }
        chunk.a.copyInto(dst, offset, chunk.b, chunk.b + length)
        chunk.b += length
    }
}
