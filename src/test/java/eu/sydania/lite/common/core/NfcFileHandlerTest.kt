package eu.sydania.lite.common.core

import android.nfc.NdefMessage
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The emulated NFC tag that shares a URL: file selection and reading the NDEF file that carries the URL. */
@RunWith(RobolectricTestRunner::class)
class NfcFileHandlerTest {
    private val url = "https://pay.example/s/42"

    @Test
    fun selectingTheNdefFileThenReadingItGivesTheUrlRecord() {
        val handler = NfcFileHandler()
        var taps = 0
        handler.onNdefRead = { taps++ }
        val select = byteArrayOf(0x00, 0xA4.toByte(), 0x00, 0x0C, 0x02, 0xE1.toByte(), 0x04)
        assertArrayEquals(NfcFileHandler.successResponse, handler.selectFile(select, 0x0C, 0x02))
        assertEquals(LogLevel.READING_NDEF_FILE, handler.currentFile)

        // The reader first takes the two-byte length, then the message after it.
        val head = handler.readNdefFile(0, 2, url)
        val size = ((head[0].toInt() and 0xff) shl 8) + (head[1].toInt() and 0xff)
        assertEquals(0, taps)
        val body = handler.readNdefFile(2, size, url)
        assertEquals(1, taps)
        assertArrayEquals(NfcFileHandler.successResponse, body.copyOfRange(size, body.size))
        val record = NdefMessage(body.copyOfRange(0, size)).records.single()
        assertEquals(url, String(record.type, Charsets.US_ASCII))
    }

    @Test
    fun readsOutsideTheFileAndBadSelectionsAreRefused() {
        val handler = NfcFileHandler()
        assertArrayEquals(NfcFileHandler.endOfFileResponse, handler.readNdefFile(129, 2, url))
        assertArrayEquals(NfcFileHandler.endOfFileResponse, handler.readNdefFile(100, 2, url))
        val shortSelect = byteArrayOf(0x00, 0xA4.toByte(), 0x00, 0x0C, 0x02, 0xE1.toByte())
        assertArrayEquals(NfcFileHandler.fileNotFoundResponse, handler.selectFile(shortSelect, 0x0C, 0x02))
        assertArrayEquals(NfcFileHandler.fileNotFoundResponse, handler.selectFile(shortSelect, 0x0C, 0x03))
    }
}
