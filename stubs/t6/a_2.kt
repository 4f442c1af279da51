package t6

/**
 * Stand-in for the minified byte-packet library (Ktor's io core): one chunk of a packet. Bytes between the read
 * position [b] and the write position [c] are readable; writing may go on up to the limit [e].
 */
class a_2(size: Int) {
    @JvmField val a: ByteArray = ByteArray(size)
    @JvmField var b: Int = 0
    @JvmField var c: Int = 0
    @JvmField var e: Int = size

    /** Marks [count] more bytes, already put after [c], as written. */
    fun a(count: Int) {
        require(count >= 0 && c + count <= e) { "Unable to commit $count bytes" }
        c += count
    }
}
