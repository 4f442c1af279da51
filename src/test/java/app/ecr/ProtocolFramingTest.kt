package app.ecr

import java.io.ByteArrayInputStream
import net.NetworkBytes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.ecr.CashRegister

/** Protocol-17 frames as the listener reads and answers them: LRC check, request parsing, reply layout. */
class ProtocolFramingTest {
    private val sale = CashRegister.sale("12345678", "00000007", 1250L)

    private fun read(bytes: ByteArray) = NetworkBytes.readFrame(ByteArrayInputStream(bytes), LrcMode.STD)

    @Test
    fun aRegisterSaleIsReadAndParsedAndABadLrcIsRejected() {
        val frame = CashRegister.frame(sale)
        val ok = read(byteArrayOf(6, 3, 122) + frame) as Ok
        assertEquals(sale to LrcMode.STD, ok.payload to ok.lrcMode)
        assertEquals(MessageType.PAYMENT, PaymentMessages.classify(ok.payload))
        val request = PaymentMessages.parsePayment(ok.payload, setOf('1'))!!
        assertEquals(listOf("12345678", "00000007", "1250", "SALE"),
            listOf(request.terminalId, request.cashRegisterId, request.amountCents.toString(), request.operation.name))

        frame[frame.size - 1] = (frame.last() + 4).toByte()
        assertEquals(EcrResult.LrcFrameMismatch, read(frame))
        assertEquals(EcrResult.TimeoutFrame, read(frame.copyOf(5)))
        assertEquals(LrcMode.NO_ETX, (read(NetworkBytes.encodeFrame(sale, LrcMode.NO_ETX)) as Ok).lrcMode)
        assertTrue(NetworkBytes.controlFrame(21).contentEquals(byteArrayOf(21, 3, 105)))
    }

    @Test
    fun repliesKeepTheirFixedLayout() {
        val ko = PaymentMessages.koResponse("12345678", 0L, "97", ResponseShape.STANDARD)
        assertEquals(71, ko.length)
        assertEquals("123456780E01TIMEOUT", ko.substring(0, 19))
        assertEquals(82, PaymentMessages.koResponse("1", 0L, "92", ResponseShape.EXTENDED).length)
        val approved = PaymentMessages.formatMessage(
            "12345678", true, "A1B2", 0L, "", pan = "411111******1111", stan = "42", shape = ResponseShape.STANDARD
        )
        assertEquals(ResponseSummary("A1B2", "000411111******1111", "000042", true), PaymentMessages.parseResponse(approved))
        assertEquals(ResponseSummary("", "", "", false), PaymentMessages.parseResponse(ko))
    }
}
