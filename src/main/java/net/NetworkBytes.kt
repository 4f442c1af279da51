package net

import app.ecr.EcrResult
import app.ecr.LrcMismatchMessage
import app.ecr.LrcMode
import checks.AppLogger
import app.ecr.Ok
import java.io.ByteArrayOutputStream
import java.io.InputStream

/**
 * Protocol-17 framing: a frame is STX, the payload, ETX and one LRC byte; a control frame is
 * ACK or NAK, ETX and its LRC.
 */
object NetworkBytes {
    const val STX = 0x02
    const val ETX = 0x03

    /** Frames [text] as STX text ETX LRC. */
    fun encodeFrame(text: String, lrcMode: LrcMode): ByteArray {
        val out = ByteArrayOutputStream(text.length + 3)
        out.write(STX)
        out.write(text.toByteArray(Charsets.UTF_8))
        out.write(ETX)
        val bytes = out.toByteArray()
        return bytes + lrcMode.lrc(bytes, 1, bytes.size)
    }

    /** ACK (6) or NAK (21) followed by ETX and the STD LRC. */
    fun controlFrame(code: Int): ByteArray {
        val bytes = byteArrayOf(code.toByte(), ETX.toByte())
        return bytes + LrcMode.STD.lrc(bytes, 0, bytes.size)
    }

    /**
     * Reads the next frame, skipping bytes before STX. The LRC is checked in [lrcMode] first and
     * then in the other modes, so [Ok] tells the mode the peer uses. The end of the stream gives
     * [EcrResult.TimeoutFrame]; a socket timeout is thrown to the caller.
     */
    fun readFrame(input: InputStream, lrcMode: LrcMode): EcrResult {
        var b = input.read()
        while (b != -1 && b != STX) b = input.read()
        if (b == -1) return EcrResult.TimeoutFrame
        val body = ByteArrayOutputStream()
        b = input.read()
        while (b != -1 && b != ETX) {
            body.write(b)
            b = input.read()
        }
        if (b == -1) return EcrResult.TimeoutFrame
        body.write(ETX)
        val lrc = input.read()
        if (lrc == -1) return EcrResult.TimeoutFrame
        val bytes = body.toByteArray()
        val mode = (listOf(lrcMode) + LrcMode.entries.filter { it != lrcMode })
            .firstOrNull { it.lrc(bytes, 0, bytes.size) == lrc.toByte() }
            ?: return EcrResult.LrcFrameMismatch.also {
                AppLogger.debug("ECR17") { LrcMismatchMessage(bytes, lrc).invoke() as String }
            }
        return Ok(String(bytes, 0, bytes.size - 1, Charsets.UTF_8), mode)
    }
}
