// Stand-in for a cash register (ECR) that drives the app's protocol-17 listener over TCP on loopback.
// It frames its own requests (STX text ETX LRC, LRC = 0x7F XOR every byte after STX up to ETX),
// reads the listener's ACK/NAK control frames and result frames, and acknowledges each result.
package stubs.ecr

import java.io.Closeable
import java.io.InputStream
import java.net.InetAddress
import java.net.Socket

class CashRegister(port: Int, timeoutMs: Int = 10_000) : Closeable {
    private val socket = Socket(InetAddress.getLoopbackAddress(), port).apply { soTimeout = timeoutMs }
    private val input: InputStream = socket.getInputStream().buffered()
    private val output = socket.getOutputStream()

    /** Sends [payload] framed; a [badLrc] frame carries a wrong LRC. Returns the control byte read back (6 ACK, 21 NAK). */
    fun send(payload: String, badLrc: Boolean = false): Int {
        val frame = frame(payload)
        if (badLrc) frame[frame.size - 1] = (frame.last().toInt() xor 0x55).toByte()
        output.write(frame)
        output.flush()
        return readControl()
    }

    /** Reads the next result frame, answers it with ACK, and returns its text; null when the link closes. */
    fun receive(): String? {
        var b = input.read()
        while (b != -1 && b != STX) b = input.read()
        if (b == -1) return null
        val text = StringBuilder()
        b = input.read()
        while (b != -1 && b != ETX) {
            text.append(b.toChar())
            b = input.read()
        }
        input.read()
        output.write(byteArrayOf(ACK.toByte(), ETX.toByte(), lrc(byteArrayOf(ACK.toByte(), ETX.toByte()))))
        output.flush()
        return text.toString()
    }

    private fun readControl(): Int {
        val code = input.read()
        if (code == ACK || code == NAK) {
            input.read()
            input.read()
        }
        return code
    }

    override fun close() = socket.close()

    companion object {
        const val STX = 2
        const val ETX = 3
        const val ACK = 6
        const val NAK = 21

        fun lrc(bytes: ByteArray): Byte = bytes.fold(0x7F) { acc, b -> acc xor (b.toInt() and 0xFF) }.toByte()

        fun frame(payload: String): ByteArray {
            val body = payload.toByteArray(Charsets.US_ASCII) + ETX.toByte()
            return byteArrayOf(STX.toByte()) + body + lrc(body)
        }

        /** A sale ('P') request: terminal id, register id and amount in cents at the protocol's offsets. */
        fun sale(terminalId: String, registerId: String, amountCents: Long): String =
            terminalId.padStart(8, '0') + "0P" + registerId.padStart(8, '0') + "0000" + "0" +
                amountCents.toString().padStart(8, '0')

        /** Usage: CashRegister PORT AMOUNT_CENTS. Sends one sale and prints the replies. */
        @JvmStatic
        fun main(args: Array<String>) {
            CashRegister(args.getOrNull(0)?.toInt() ?: 10000, 200_000).use { register ->
                val amount = args.getOrNull(1)?.toLong() ?: 1000L
                println("control: " + register.send(sale("00000001", "00000001", amount)))
                println("result: " + register.receive())
            }
        }
    }
}
