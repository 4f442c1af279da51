/*
 * Answers reader commands for an emulated NFC tag that exposes two files: a capability container
 * and an NDEF file. selectFile records in currentFile which known file id was selected.
 * readNdefFile serves byte ranges of an NDEF message built from a string. Each reply ends in a
 * two-byte status word from the companion constants.
 */
package eu.sydania.lite.common.core

import android.util.Log
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.support.v4.media.a_2
import checks.AppLogger

class NfcFileHandler {
    /**
     * Set only by selectFile. An unknown id resets it to NONE, and a P2 other than 0x0c leaves it
     * unchanged.
     */
    var currentFile: LogLevel? = null
    /**
     * Runs on every read with a nonzero offset, never on a read at offset 0.
     */
    var onNdefRead: (() -> Unit)? = null

    fun readNdefFile(offset: Int, length: Int, message: String?): ByteArray {
        // Offsets above 128 get end-of-file before any message is built.
        if (offset > 128) {
            AppLogger.log(null, Log.DEBUG, "Reading NDEF file - fail length", null)
            return endOfFileResponse
        } else {
            val data = message?.toByteArray(Charsets.US_ASCII)
            // The string goes into the record's type field as an absolute-URI record, with an
            // empty id and payload.
            val uriRecord = NdefRecord(NdefRecord.TNF_ABSOLUTE_URI, data, ByteArray(0), ByteArray(0))

            val messageBytes = NdefMessage(uriRecord).toByteArray()   // NDEF message bytes
            // Big-endian two-byte length prefix: a 20-byte message gives 0x00 0x14 and a 22-byte
            // file.
            val lengthBytes = byteArrayOf(                                    // NLEN bytes
                (messageBytes.size shr 8).toByte(), messageBytes.size.toByte()
            )
            val ndefMessageBytes = lengthBytes + messageBytes    // Final byte array

            AppLogger.log(
                null,
                3,
                "Reading NDEF file - success ${ndefMessageBytes.size} $offset : $length",
                null
            )

            // An offset equal to the file size passes and returns only the success status.
            if (offset < 0 || length < 0 || offset > ndefMessageBytes.size) {
                AppLogger.log(null, Log.DEBUG, "Reading NDEF file - fail range", null)
                return endOfFileResponse
            }

            if (offset > 0) {
                onNdefRead?.invoke()
            }
            // Reads past the end are clamped: with size 22, offset 2 and length 255, bytes 2 to 21
            // come back.
            val end = if (length > ndefMessageBytes.size - offset) ndefMessageBytes.size else offset + length
            val responseByteBuffer = ndefMessageBytes.copyOfRange(offset, end)
            return responseByteBuffer + successResponse
        }
    }

    fun selectFile(byteArray: ByteArray, cmdP2: Byte, cmdLc: Byte): ByteArray {
        AppLogger.log(null, Log.DEBUG, "Select file by ID. byte array: ${a_2.z(byteArray)}, cmdP2: $cmdP2, cmdLc: $cmdLc.", null)


        // Only P2 0x0c is checked; any other P2 returns success without touching currentFile.
        if (cmdP2 == 0x0c.toByte()) {
            if (cmdLc == 0x02.toByte()) {
                // The command needs 5 header bytes plus the 2-byte id, so at least 7 bytes.
                if (byteArray.size < cmdLc + 5) {
                    AppLogger.log(null, Log.DEBUG, "Select by id fail. command size: ${byteArray.size}", null)
                    return fileNotFoundResponse
                }
                val fileId = byteArray.copyOfRange(5, cmdLc + 5)
                if (fileId.contentEquals(ccFileId)) {
                    currentFile = LogLevel.READING_CC_FILE
                    AppLogger.log(null, Log.DEBUG, "Reading CC file", null)

                } else if (fileId.contentEquals(ndefFileId)) {
                    currentFile = LogLevel.READING_NDEF_FILE
                    AppLogger.log(null, Log.DEBUG, "Reading Ndef file", null)

                } else {
                    currentFile = LogLevel.NONE
                    AppLogger.log(null, Log.DEBUG, "Select by id fail. unknown file id", null)
                    return fileNotFoundResponse
                }
            } else {
                AppLogger.log(null, Log.DEBUG, "Select by id fail. length: ${cmdLc.toInt()}", null)
                return fileNotFoundResponse
            }
        }
        return successResponse
    }

    companion object {
        @JvmField val successResponse = "9000".hexStringToBytes()
        @JvmField val fileNotFoundResponse = "6a82".hexStringToBytes()
        @JvmField val functionNotSupportedResponse = "6a81".hexStringToBytes()
        @JvmField val ccFileId = byteArrayOf(0xE1.toByte(), 0x03)
        @JvmField val ndefFileId = byteArrayOf(0xE1.toByte(), 0x04)
        @JvmField val endOfFileResponse = "6282".hexStringToBytes()
        @JvmField val selectAidCommand = "00A4040007D276000085010100".hexStringToBytes()

        @JvmField val ccFileContent = "000F20005400FF0406E104008000FF".hexStringToBytes()
    }
}
