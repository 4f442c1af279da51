/*
 * Collects unrelated helpers: chunked logging to logcat, closing WebSockets and sending through
 * the plugin's converter, Content-Type parsing, filling a ByteBuffer from a packet, and mapping
 * payment, error and sign-in factor types to other models or resource ids. The hash-table helpers
 * do work together. newPow2Buffer returns a byte, short or int array, and readUnsignedElement and
 * writeElement accept any of the three. removeEntry uses them with mergeBits to read and rewrite
 * such an array as its bucket table. Two volatile SharedInstance slots hold shared state that any
 * thread may set or read.
 */
package app.common.util

import app.actions.FragmentDestination
import app.buffers.BufferUtils
import app.bytes.ByteInput
import app.norvanix.NorvaNixKey
import app.credential.AuthFactor
import app.credential.PhoneFactor
import app.credential.TotpFactor
import app.customtip.CustomTipKey
import app.talmetix.TalmeTixKey
import app.fileio.FileWriteBlock
import transport.FrameException
import io.ktor.http.ContentType
import io.ktor.http.BadContentTypeFormatException
import app.lists.ListUtils
import app.model.ErrorInfo
import app.model.TransactionType2
import app.payment.AppLanguage
import app.payment.DeclineReason
import app.payment.LanguageCodeCollection
import app.payment.ParcelablePaymentRequest
import app.payment.TransactionKind
import io.ktor.client.plugins.pluginOrNull
import app.proactive.ProactiveRequest
import app.receipt.ErrorType
import java.util.Objects
import app.receiptlines.ReceiptLines
import orion.acquila.libra.core.SharedInstance
import io.ktor.http.parseHeaderValue
import io.ktor.util.reflect.TypeInfo
import app.ui.compose.TextResource
import selecttags.SelectTransactionTagsKey
import io.ktor.client.plugins.websocket.ClientWebSocketSession
import io.ktor.client.plugins.websocket.WebSockets
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzafr
import io.ktor.utils.io.C_2
import io.ktor.utils.io.q_2
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.internal.g
import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame
import io.ktor.websocket.WebSocketSession
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import java.io.EOFException
import java.io.File
import java.nio.ByteBuffer
import java.util.ArrayList

object CommonUtils {

    @JvmField
    @Volatile
    var primaryInstance: SharedInstance? = null

    @JvmField
    @Volatile
    var secondaryInstance: SharedInstance? = null

    // Logs the message in chunks of at most 4000 characters, only for WARN and above.
    fun logChunked(level: Int, msg: String?) {
        // 5 is Android's Log.WARN, so VERBOSE, DEBUG and INFO messages are dropped; a null or
        // empty message gives length 0 and logs nothing.
        if (level >= 5) {
            var i = 0
            val length = if (TextUtils.isEmpty(msg)) 0 else msg!!.length
            while (i < length) {
                // The end of each chunk is capped at 4000 characters past i, so a 9500-character
                // message logs [0,4000), [4000,8000) and [8000,9500).
                val newline: Int = if (4000 <= length - i) 4000 + i else length
                // Log.println returns the number of bytes written, so a result of zero or less
                // stops the loop instead of logging the rest.
                if (Log.println(level, "FlurryAgent", msg!!.substring(i, newline)) <= 0) break
                i = newline
            }
        }
    }

    suspend fun closeWebSocket(session: WebSocketSession, reason: CloseReason) {
        // Failures while closing are ignored.
        try {
          // The flush after sending pushes the close frame out before the call returns.
          session.send(Frame.Close(reason))
          session.flush()
        } catch (expected: Throwable) {}
    }

    suspend fun closeWebSocketNormally(session: WebSocketSession) {
        // Sends the NORMAL close code through closeWebSocket, so any failure is swallowed there as
        // well.
        closeWebSocket(session, CloseReason(CloseReason.Codes.NORMAL, ""))
    }

    fun checkToIndex(toIndex: Int, size: Int) {
        if (toIndex > size) {
          throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }

    fun newPow2Buffer(size: Int): Any {
        // Shifting 1 left by (31 - leading zeros) gives the highest set bit, which equals size
        // only for powers of two; for 12 it gives 8, so 12 is rejected.
        if (size < 2 || size > (1 shl 30) || ((1 shl 31 - Integer.numberOfLeadingZeros(size)) != size)) {
            throw IllegalArgumentException("must be power of 2 between 2^1 and 2^30: $size")
        }
        // The narrowest element type that fits the size is chosen: 256 gives a ByteArray, 4096 a
        // ShortArray and 2^20 an IntArray.
        return when {
            size <= (1 shl 8) -> ByteArray(size)
            size <= (1 shl 16) -> ShortArray(size)
            else -> IntArray(size)
        }
    }

    /**
     * Maps each card brand or cash to a drawable resource id; the when covers every ErrorInfo
     * case, so a new case will not compile until it is added here.
     */
    fun iconResource(errorInfo: ErrorInfo): Int? =
        when (errorInfo) {
            ErrorInfo.Bancomat -> 2131230987
            ErrorInfo.Ideal -> 2131231021
            ErrorInfo.Maestro -> 2131231033
            ErrorInfo.Mastercard -> 2131231034
            ErrorInfo.Visa -> 2131231065
            ErrorInfo.VPay -> 2131231067
            ErrorInfo.Cash -> 2131231001
            ErrorInfo.Jcb -> 2131231023
            ErrorInfo.Amex -> 2131230986
            // Unknown has no icon.
            ErrorInfo.Unknown -> null
        }

    fun colorResource(value: TransactionType2): Int = 
        when (value.ordinal) {
            0 -> 2131100532
            1, 2 -> 2131100500
            else -> throw NoWhenBranchMatchedException()
        }

    // Keeps the bits of bitsA outside the mask and takes the bits of bitsB inside it.
    fun mergeBits(bitsA: Int, bitsB: Int, mask: Int): Int = bitsA and mask.inv() or (bitsB and mask)

    fun parseContentType(header: String): ContentType {
        if (header.isBlank()) {
          return ContentType.Any
        }
        // Only the last comma-separated header value is used, so "a/b, text/html" parses as
        // text/html.
        val value = parseHeaderValue(header).last()
        val typeString = value.value
        val slash = typeString.indexOf('/')
        // A value with no slash is accepted only as "*", which maps to ContentType.Any like a
        // blank header.
        if (slash == -1) {
          if (typeString.trim() != "*") {
            throw BadContentTypeFormatException("Bad Content-Type format: $header")
          }
          return ContentType.Any
        }
        val type = typeString.substring(0, slash)
        val trimmedType = type.trim()
        if (trimmedType.length == 0) {
          throw BadContentTypeFormatException("Bad Content-Type format: $header")
        }
        val subtype = typeString.substring(slash + 1)
        val trimmedSubtype = subtype.trim()
        // Inner spaces are rejected after trimming, so " text / html " passes but "text/ht ml"
        // throws.
        if (trimmedType.contains(' ') || trimmedSubtype.contains(' ')) {
          throw BadContentTypeFormatException("Bad Content-Type format: $header")
        }
        // Rejects a missing subtype such as "text/" and a second slash such as "text/html/x".
        if (trimmedSubtype.length == 0 || trimmedSubtype.contains('/')) {
          throw BadContentTypeFormatException("Bad Content-Type format: $header")
        }
        // Parameters such as charset=utf-8 carry over unchanged from the parsed header value.
        return ContentType(trimmedType, trimmedSubtype, value.params)
    }

    /**
     * Fills buffer from the packet's chunks until the buffer is full, releasing each chunk that is
     * read completely.
     */
    fun writeBufferToPacket(packet: ByteInput, buffer: ByteBuffer) {
        while (buffer.hasRemaining()) {
            var tail = packet.head()
            // When the current head has no readable bytes, prepareRead is asked for at least one;
            // a null result means the packet is exhausted.
            if (packet.headEnd - packet.headPosition < 1) {
                tail = packet.prepareRead(1, tail)
            }
            if (tail == null) break
            val bufferSize = buffer.remaining()
            val availableSize = tail.writePosition - tail.readPosition
            // A chunk with more bytes than the buffer needs is read in part, and headPosition is
            // synced to the chunk's new read position so that later reads resume there.
            if (bufferSize < availableSize) {
                BufferUtils.readFully(tail, buffer, bufferSize)
                packet.headPosition = tail.readPosition
                break
            } else {
                BufferUtils.readFully(tail, buffer, availableSize)
                // A chunk read completely is released so that the next iteration moves on to the
                // following chunk.
                packet.releaseHead(tail)
            }
        }
        // Reaching this point with space left in the buffer means the packet ran out first.
        if (buffer.hasRemaining()) {
            throw EOFException("Not enough data in packet to fill buffer: ${buffer.remaining()} more bytes required")
        }
    }

    // Unlinks the matching entry from its hash bucket chain and returns its index, or -1 if absent.
    fun removeEntry(key: Any?, value: Any?, mask: Int, keys: Any, next: IntArray, table: Array<Any?>, values: Array<Any?>?): Int {
        // The hash is split in two: the bits inside mask pick the bucket, and the bits outside it
        // act as a prefix stored in each entry's next word and compared there.
        val hash = ListUtils.smearedHash(key)
        val tableIndex = hash and mask
        // Bucket slots hold entry index plus one, so 0 marks an empty bucket or the end of a
        // chain.
        var next1 = readUnsignedElement(tableIndex, keys)
        if (next1 == 0) {
            return -1
        }
        val hashPrefix = hash and mask.inv()
        var lastPrevious = -1
        while (true) {
            val entryIndex = next1 - 1
            val nextIndex = next[entryIndex]
            // With mask 7 and hash 0x2B, the bucket is 3 and the prefix 0x28; an entry matches
            // only if its next word's high bits equal 0x28, its key is equal, and its value is
            // equal when values is given.
            if (nextIndex and mask.inv() == hashPrefix
                    && Objects.equals(key, table[entryIndex])
                    && (values == null || Objects.equals(value, values[entryIndex]))) {
                val nextNext = nextIndex and mask
                // The head of a chain is unlinked by rewriting the bucket slot; any later entry is
                // unlinked by replacing only the predecessor's low link bits, which keeps that
                // predecessor's hash prefix.
                if (lastPrevious == -1) {
                    writeElement(tableIndex, nextNext, keys)
                } else {
                    next[lastPrevious] = mergeBits(next[lastPrevious], nextNext, mask)
                }
                return entryIndex
            }
            next1 = nextIndex and mask
            if (next1 == 0) {
                return -1
            }
            lastPrevious = entryIndex
        }
    }

    @Throws(FrameException::class)
    suspend fun sendWithConverter(context: ClientWebSocketSession, data: Any?, type: TypeInfo) {
        // Without the WebSockets plugin or its contentConverter nothing is sent and FrameException
        // is thrown.
        val converter = context.call.client.pluginOrNull(WebSockets)?.contentConverter
                ?: throw FrameException("No converter was found for websocket")
    
        ListUtils.resolveCharset(context.call.request.headers)
        ErrorType.sendSerialized(context, data, type, converter)
    }

    /**
     * Byte and short elements are masked so that stored values read back unsigned, for example
     * byte -1 reads as 255.
     */
    fun readUnsignedElement(target: Int, array: Any): Int =
        when (array) {
            is ByteArray -> (array[target].toInt() and 255)
            is ShortArray -> (array[target].toInt() and 65535)
            else -> (array as IntArray)[target]
        }

    /**
     * Values are narrowed to the array's element type, so they must fit that width in unsigned
     * form for readUnsignedElement to return them unchanged.
     */
    fun writeElement(target: Int, value: Int, array: Any) {
        when (array) {
            is ByteArray -> array[target] = value.toByte()
            is ShortArray -> array[target] = value.toShort()
            else -> (array as IntArray)[target] = value
        }
    }

    /**
     * The notification method is always PROACTIVE, email is always null, and items fall back to an
     * empty list when ReceiptLines.fromReceipt returns null.
     */
    fun ParcelablePaymentRequest.toProactiveRequest(): ProactiveRequest =
        ProactiveRequest(
            customerId = customerId,
            customerLanguage = customerLanguage,
            currency = currency,
            notificationMethod = "PROACTIVE",
            email = null
            ,
            customerName = customerName,
            items = ReceiptLines.fromReceipt(this) ?: emptyList(),
            printedPaymentId = printedPaymentId,
            xApiKey = xApiKey,
            url = url
        )

    fun TransactionKind.toTransactionType(): TransactionType2 =
        when (this) {
            TransactionKind.Payment -> TransactionType2.Charge
            TransactionKind.Void -> TransactionType2.Void
            TransactionKind.Refund -> TransactionType2.Refund
        }

    /**
     * Starts the FileWriteBlock for this file in GlobalScope on Dispatchers.IO under the coroutine
     * name "file-writer", and returns the b member of what C_2.a gives back.
     */
    fun File.openFileWriter(): ByteWriteChannel = C_2.a(
                GlobalScope,
                CoroutineName("file-writer") + Dispatchers.IO,
                q_2(true, g.c, 8),
                FileWriteBlock(this, null)
            ).b

    // Maps a zero-based position to its one-based value, falling back to 1.
    fun findOneBasedIndex(zeroBasedIndex: Int): Int = intArrayOf(1, 2, 3, 4, 5, 6)
                .find { it - 1 == zeroBasedIndex }
                ?: 1

    /**
     * A null or empty input gives a new empty list; factors that convertFactor turns into null are
     * skipped, so the result may be shorter than the input.
     */
    fun convertFactors(mfaFactors: List<zzafr>?): ArrayList<AuthFactor> {
        if (mfaFactors != null && !mfaFactors.isEmpty()) {
          val authFactors = ArrayList<AuthFactor>()
    
          for (mfaFactor in mfaFactors) {
    
              val factor = convertFactor(mfaFactor)
              factor?.let { authFactors.add(it) }
          }
          return authFactors
        } else {
          return ArrayList()
        }
    }

    fun convertFactor(factor: zzafr?): AuthFactor? {
    
        var authFactor: AuthFactor? = null
    
        factor ?: return null
    
    
        // A non-empty zze() takes priority, so a factor that also has zzb() still becomes a
        // PhoneFactor, with zze() as its phone number.
        if (!TextUtils.isEmpty(factor.zze())) {
    
            val displayName = factor.zzd()
            val factorId = factor.zzc()
            val factorInfo = factor.zza()
            val phoneNumber: String = Preconditions.checkNotEmpty(factor.zze())
            authFactor = PhoneFactor(displayName, factorId, factorInfo, phoneNumber)
    
        } else if (factor.zzb() != null) {
            val displayName = factor.zzd()
            val factorId = factor.zzc()
            val factorInfo = factor.zza()
            val totpInfo = Preconditions.checkNotNull(factor.zzb(), "totpInfo cannot be null.")
            authFactor = TotpFactor(displayName, factorId, factorInfo, totpInfo)
        }
    
        return authFactor
    }

}
