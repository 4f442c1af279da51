package app.ecr

/**
 * How the LRC byte of a protocol-17 frame is computed: the XOR of every byte after STX up to and including ETX,
 * started from 0x7F; [isSet] starts from 0x7D instead (STX counted too) and [isFlagged] leaves ETX out (the result
 * XOR 0x03), the candidates that an LRC mismatch lists (CaptureFunction kind 13). STD is the plain form, so an ACK
 * control frame (06 03) ends in 0x7A.
 */
enum class LrcMode(val isSet: Boolean, val isFlagged: Boolean) {
    STD(false, false),
    WITH_STX(true, false),
    NO_ETX(false, true),
    WITH_STX_NO_ETX(true, true);

    /** LRC of bytes [from, until) of [bytes]. */
    fun lrc(bytes: ByteArray, from: Int, until: Int): Byte {
        var value = if (isSet) 0x7D else 0x7F
        for (i in from until until) value = value xor (bytes[i].toInt() and 0xFF)
        return (if (isFlagged) value xor 0x03 else value).toByte()
    }
}
