/*
 * Builds and parses fixed-width ECR text frames and holds no state. Requests are told apart by the
 * character at index 9, and the parse functions read their fields at fixed offsets. formatMessage
 * writes responses whose approved layout puts the PAN at 12, the auth code at 34 and the STAN at
 * 59, given padDigits returns its requested width. Those are the same offsets parseResponse reads
 * back. Declines carry a text description instead, built by koResponse through resultDescription.
 */
package app.ecr

import app.util.padDigits
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.min

object PaymentMessages {
    const val FIELD_SEPARATOR = '1'

    /**
     * Always a decline: the description from resultDescription goes into the amountCents
     * parameter, which formatMessage writes into the 24-character text field of the declined
     * layout.
     */
    fun koResponse(
        terminalId: String,
        timestamp: Long,
        resultCode: String,
        shape: ResponseShape
    ): String = formatMessage(
        terminalId = terminalId,
        approved = false,
        authCode = "",
        timestamp = timestamp,
        amountCents = resultDescription(resultCode),
        shape = shape
    )

    /**
     * Example: "94" maps to "NOT SUPPORTED", space-padded to 24 characters in a STANDARD-shape
     * decline.
     */
    fun negativeResponse(timestamp: Long, tid: String): String =
        koResponse(tid, timestamp, "94", ResponseShape.STANDARD)

    /**
     * Builds a fixed-width response message. Non-standard shapes get two extra fields
     * after the first 71 characters and are padded to the shape's length.
     */
    fun formatMessage(
        terminalId: String,
        approved: Boolean,
        authCode: String,
        timestamp: Long,
        amountCents: String,
        pan: String = "",
        txType: String = "ICC",
        separator: Char = FIELD_SEPARATOR,
        stan: String = "",
        operationNumber: String = "",
        shape: ResponseShape,
        emvTimestampMs: Long = 0L
    ): String {
        val sb = StringBuilder()
        sb.append(padDigits(8, terminalId))
        sb.append("0E")
        if (approved) {
            sb.append("00")
            sb.append(padDigits(19, pan))
            sb.append(txType.take(3).padEnd(3, ' '))
            // A blank or whitespace-only auth code becomes six zeros; longer codes are cut to six
            // characters and shorter ones are space-padded.
            val auth = authCode.trim().let { it.ifEmpty { "000000" } }
            sb.append(auth.take(6).padEnd(6, ' '))
            // D is day of year in the default time zone, so 3 February at 14:05 formats as
            // "0341405".
            val dateFormat = SimpleDateFormat("DDDHHmm", Locale.US)
            sb.append(dateFormat.format(Date(timestamp)))
        } else {
            sb.append("01")
            // At most 24 characters of the text are kept, so longer descriptions are cut.
            sb.append(amountCents.take(24).padEnd(24, ' '))
            sb.append("0".repeat(11))
        }
        sb.append(separator)
            .append(padDigits(11, ""))
            .append(padDigits(6, stan))
            .append(padDigits(6, operationNumber))

        val base = sb.toString()
        // If every padDigits call returns its requested width, both layouts come to 71 characters:
        // approved 8+2+2+19+3+6+7+1+11+6+6 and declined 8+2+2+24+11+1+11+6+6. The extended branch
        // therefore keeps the whole base.
        return if (shape == ResponseShape.STANDARD || base.length < 71) {
            base
        } else {
            val emvMonth = padDigits(3, "000")
            val emvDate = padDigits(8, emvTimestampMs.toString())
            val extended = base.take(71) + emvMonth + emvDate
            // padEnd only lengthens, so a frameLength below the extended length leaves the message
            // unchanged.
            extended.padEnd(shape.frameLength, '0')
        }
    }

    fun classify(payload: String): MessageType {
        // Case matters ('P' is payment, 'p' is pre-auth); a payload of nine characters or fewer
        // has no index 9 and classifies as UNKNOWN.
        return when (payload.getOrNull(9)) {
            's' -> MessageType.STATUS_REQUEST
            'P' -> MessageType.PAYMENT
            'X' -> MessageType.EXTENDED_PAYMENT
            'S' -> MessageType.REVERSAL
            'E' -> MessageType.ENABLE_PRINTING
            'U' -> MessageType.ADDITIONAL_DATA
            'G' -> MessageType.SEND_LAST_RESULT
            'T' -> MessageType.TOTALS
            'C' -> MessageType.CLOSE_SESSION
            'R' -> MessageType.REPRINT
            'p' -> MessageType.PRE_AUTH
            'i' -> MessageType.PRE_AUTH_INCREMENT
            'c' -> MessageType.PRE_AUTH_CLOSE
            'H' -> MessageType.CARD_VERIFICATION
            'K' -> MessageType.VAS
            'A' -> MessageType.REFUND
            'Q' -> MessageType.VOID_GENERIC
            't' -> MessageType.CONNECTION_TEST
            'D' -> MessageType.PARAMETER_DOWNLOAD
            'B' -> MessageType.CARD_READ
            else -> MessageType.UNKNOWN
        }
    }

    /**
     * Any code not listed here falls through to "DECLINED".
     */
    fun resultDescription(resultCode: String): String = when (resultCode) {
        "88" -> "ORIGINAL UNAVAILABLE"
        "89" -> "REFERENCE MISMATCH"
        "90" -> "AMOUNT MISMATCH"
        "91" -> "ALREADY REVERSED"
        "92" -> "ORIGINAL NOT FOUND"
        "93" -> "NO RESULT"
        "94" -> "NOT SUPPORTED"
        "95" -> "TERMINAL BUSY"
        "96" -> "INVALID REQUEST"
        "97" -> "TIMEOUT"
        "98" -> "NOT LOGGED IN"
        else -> "DECLINED"
    }

    /** Reads the auth code, PAN and STAN out of an 'E' response; null for other messages. */
    fun parseResponse(s: String): ResponseSummary? {
        if (s.getOrNull(9) != 'E') return null
        if (s.length < 12) return null
        // Any result other than "00" gives an empty, not-approved summary rather than null, so
        // callers can tell a decline from a non-'E' message.
        if (s.substring(10, 12) != "00") return ResponseSummary("", "", "", false)
        val pan = substringSafe(12, 19, s)
        // These offsets match formatMessage's approved layout; the auth code is trimmed, but the
        // PAN keeps any padding.
        val authCode = substringSafe(34, 6, s).trim()
        val stan = substringSafe(59, 6, s)
        return ResponseSummary(authCode, pan, stan, true)
    }

    /** Parses a 'P' or 'X' payment request; null if too short or the amount is not a number. */
    fun parsePayment(payload: String, refundPaymentTypeCodes: Set<Char>): PaymentRequest? {
        // 31 covers the amount field at 23..30, so shorter payloads return null before any
        // substring call can throw.
        if (payload.length < 31) return null
        val messageType = payload[9]
        if (messageType != 'P' && messageType != 'X') return null
        val terminalId = payload.substring(0, 8)
        val requestReference = payload.substring(10, 18)
        val paymentType = payload[22]
        // A non-numeric amount yields null; for example "  000150" trims to "000150" and parses as
        // 150.
        val amount = payload.substring(23, 31).trim().toLongOrNull() ?: return null
        val kind = if (refundPaymentTypeCodes.contains(paymentType)) Ecr17TransactionType.REFUND else Ecr17TransactionType.SALE
        // Read only from payloads of 167 or more characters; leading zeros are stripped, so
        // "00001234" gives "1234" and all zeros give null.
        val extraReference = payload.takeIf { it.length >= 167 }
            ?.substring(159, 167)
            ?.trimStart('0')
            ?.takeIf { !it.isBlank() }
        return PaymentRequest(terminalId, requestReference, paymentType, amount, kind, extraReference, messageType == 'X')
    }

    /** Parses an 'S' reversal request; null for other or too short messages. */
    fun parseReversal(payload: String): ReversalRequest? {
        if (payload.getOrNull(9) != 'S') return null
        if (payload.length < 18) return null
        val terminalId = payload.substring(0, 8)
        val requestReference = payload.substring(10, 18)
        // Read only when the payload has 24 or more characters; "000042" becomes "42" and all
        // zeros become null.
        val operationNumber = payload.takeIf { it.length >= 24 }
            ?.substring(18, 24)
            ?.trimStart('0')
            ?.takeIf { !it.isBlank() }
        return ReversalRequest(terminalId, requestReference, operationNumber, false, 0L, "")
    }

    /** Returns up to [length] characters from [start], or "" when [start] is past the end. */
    fun substringSafe(start: Int, length: Int, s: String): String {
        // start must be non-negative or substring throws. Example: for a 40-character string,
        // start 34 with length 6 returns indices 34..39, and start 38 returns the last two
        // characters.
        if (start >= s.length) return ""
        return s.substring(start, min(s.length, start + length))
    }
}
