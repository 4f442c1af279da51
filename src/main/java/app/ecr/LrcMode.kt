package app.ecr

/**
 * How the LRC byte of a protocol-17 frame is computed: the XOR of every byte after STX up to
 * and including ETX, started from [seed]. STD starts from 0x7F, so an ACK control frame
 * (06 03) ends in 0x7A; PLAIN starts from 0.
 */
enum class LrcMode(val seed: Int) {
    STD(0x7F),
    PLAIN(0x00);

    /** LRC of bytes [from, until) of [bytes]. */
    fun lrc(bytes: ByteArray, from: Int, until: Int): Byte {
        var value = seed
        for (i in from until until) value = value xor (bytes[i].toInt() and 0xFF)
        return value.toByte()
    }
}
