package app.deferred

/** Byte-array helpers called from Java (ShareUrlNfcService): the standard library's plus and copyOfRange. */
object ByteUtils {
    @JvmStatic
    fun concat(a: ByteArray, b: ByteArray): ByteArray = a + b

    @JvmStatic
    fun copyRange(from: Int, to: Int, bytes: ByteArray): ByteArray = bytes.copyOfRange(from, to)
}
