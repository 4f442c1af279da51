/*
 * Gathers static helpers used across the app. They cover progression bounds, a cached class loader
 * taken from a named background thread, scale factors, WebSocket connection and frame parsing, and
 * mapping error-code strings to a Status. Most helpers are stateless. The exceptions are
 * appContext, which must be assigned before getAppContext returns anything but null, and the two
 * dynamite fields, which getDynamiteClassLoader fills lazily under a lock. The WebSocket helpers
 * build a packet from a frame's bytes and read it back, closing the packet writer if the copy
 * fails.
 */
package app.support

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.compose.ui.Modifier
import app.analytics.StringsProvider
import app.bridge.ResponseBodyBridge
import app.bytes.PacketReader
import app.bytes.PacketSlice
import app.bytes.PacketWriter
import app.bytes.ReadBuffer
import app.chunks.ChunkPool
import app.client.ClientConfig
import app.client.ClientPluginInstaller
import app.common.util.CommonUtils
import app.common.util.languageCode
import app.components.AppComponents
import app.crash.CrashReporter
import app.deferred.CollectionUtils
import app.deferred.ListSortUtils
import app.deferred.MapCapacityUtils
import app.dynamite.DynamiteThread
import app.httpclient.NetworkClient
import app.lists.ListUtils
import app.model.CalculatedLine
import app.model.CartItemCustom
import app.model.CartItemFromCatalog
import app.model.VatDetails
import app.model.VatItem
import app.payment.InitFailureInfo
import app.payment.ProcessorErrorCodes
import app.payment.ParcelablePaymentRequest
import app.payment.TransactionTagItem
import app.realtime.SessionRunner
import app.receipt.ErrorType
import app.request.RequestBuilder
import app.retry.CalendarHolder
import app.scale.ScaleMode
import app.settings.AppSettingsRepository
import app.settings.SortComparator
import app.statement.RequestStatement
import app.typeinfo.TypeDescriptor
import app.websocket.DownloadState
import app.websocket.WebSocketClientSession
import calculator.ui.CalculatorState
import calculator.ui.FiniteDelay
import calculator.ui.InfiniteDelay
import calculator.ui.UnlimitedDelay
import com.google.android.gms.common.api.Status
import eu.sydania.lite.common.core.Failed
import eu.sydania.lite.common.data.domain.UserDetails
import eu.sydania.lite.common.domain.ReceiptItem
import eu.sydania.lite.common.domain.ReceiptTag
import eu.sydania.lite.common.domain.VatHolder
import http.ProtocolType
import io.ktor.websocket.b_2
import io.ktor.websocket.m_2
import io.ktor.websocket.p_2
import textformat.IllegalBranchException
import java.io.EOFException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

object AppUtils  {


    /**
     * Returns whatever was last stored in appContext, so it is null until some caller assigns the
     * field.
     */
    @JvmStatic
    fun getAppContext(): Context? {
        return appContext
    }

    /**
     * Set from outside this object; nothing here assigns it or clears it.
     */
    @JvmField
    var appContext: Context? = null

    /**
     * Returns the last value actually reached when stepping from first toward last, so an uneven
     * span is trimmed back onto the step grid. Both operands are reduced to non-negative residues
     * before subtracting, so negative bounds work too. For example, first=0, last=10, step=3 gives
     * residues 0 and 1, a difference of 1, and a result of 9 (0, 3, 6, 9). When the range is empty
     * for the step's direction, last comes back unchanged.
     */
    @JvmStatic
    fun alignRangeEnd(
        first: Int,
        last: Int,
        step: Int,
    ): Int {
        var result = last
        when {
            step > 0 -> {
                if (first < last) {
                    val positiveStep = step
                    // Kotlin's % keeps the sign of the dividend, so a negative remainder is
                    // shifted up by one step. For example, -5 % 3 is -2, which becomes 1.
                    var lastMod = last % positiveStep
                    if (lastMod < 0) {
                        lastMod += positiveStep
                    }
                    var firstMod = first % positiveStep
                    if (firstMod < 0) {
                        firstMod += positiveStep
                    }
                    // The gap between the two residues, kept in 0 until step, is how far last
                    // overshoots the final grid point. For example, first=-5, last=5, step=3 gives
                    // residues 1 and 2, a difference of 1, and a result of 4.
                    var difference = (lastMod - firstMod) % positiveStep
                    if (difference < 0) {
                        difference += positiveStep
                    }
                    result = last - difference
                }
            }

            // This mirrors the positive case with the step's magnitude, moving last up toward
            // first. For example, first=10, last=0, step=-3 gives residues 1 and 0, a difference
            // of 1, and a result of 1 (10, 7, 4, 1).
            step < 0 -> {
                if (first > last) {
                    val negativeStep = -step
                    var firstMod = first % negativeStep
                    if (firstMod < 0) {
                        firstMod += negativeStep
                    }
                    var lastMod = last % negativeStep
                    if (lastMod < 0) {
                        lastMod += negativeStep
                    }
                    var difference = (firstMod - lastMod) % negativeStep
                    if (difference < 0) {
                        difference += negativeStep
                    }
                    result = last + difference
                }
            }

            else -> {
                // A zero step could never reach last, so it is rejected instead of returning a
                // value.
                throw IllegalArgumentException("Step is zero.")
            }
        }
        return result
    }


    @JvmStatic
    @Synchronized
    fun getDynamiteClassLoader(): ClassLoader? {
        if (dynamiteClassLoader != null) {
            return dynamiteClassLoader
        }
        // The thread is cached separately from the loader. A later call reuses it even if reading
        // its loader failed earlier.
        var dynamiteLoaderThread = AppUtils.dynamiteLoaderThread
        if (dynamiteLoaderThread == null) {

            // The search starts from the thread group of the main looper's thread. If that group
            // is null, no thread is looked up and the method returns null.
            val threadGroup = Looper.getMainLooper().thread.threadGroup
            dynamiteLoaderThread =
                if (threadGroup == null) null else findOrCreateDynamiteThread(threadGroup)
            AppUtils.dynamiteLoaderThread = dynamiteLoaderThread
        }
        if (dynamiteLoaderThread == null) {
            dynamiteClassLoader = null
        } else {
            // The read is locked on the thread itself. A SecurityException is logged and leaves
            // dynamiteClassLoader unchanged.
            synchronized(dynamiteLoaderThread) {
                try {
                    dynamiteClassLoader = dynamiteLoaderThread.contextClassLoader
                } catch (securityException: SecurityException) {
                    Log.w(
                        "DynamiteLoaderV2CL",
                        "Failed to get thread context classloader "
                                + securityException.message
                    )
                }
            }
        }
        return dynamiteClassLoader
    }

    /**
     * Finds or builds a two-level structure under the given group: a child group named
     * "dynamiteLoader" holding a thread named "GmsDynamite". Whatever already exists is reused,
     * and only the missing parts are created.
     */
    @JvmStatic
    private fun findOrCreateDynamiteThread(threadGroup: ThreadGroup): Thread? {

        // Locks on a class object shared across the process, so two callers cannot both miss the
        // group or thread and create duplicates.
        synchronized(Void::class.java) {
            var loaderGroup: ThreadGroup
            var threadArr:Array<Thread?>
            try {
                val groupCount = threadGroup.activeGroupCount()
                val threadGroupArr = arrayOfNulls<ThreadGroup>(groupCount)
                threadGroup.enumerate(threadGroupArr)
                var groupIndex = 0
                // Scans the child groups for the name. If it runs off the end of the array, a new
                // child group is created under the given group.
                while (true) {
                    if (groupIndex >= groupCount) {
                        loaderGroup = ThreadGroup(threadGroup, "dynamiteLoader")
                        break
                    }
                    loaderGroup = threadGroupArr[groupIndex]!!
                    if ("dynamiteLoader" == loaderGroup.name) {
                        break
                    }
                    groupIndex++
                }
                // An existing thread with the expected name is returned as is, without being
                // restarted.
                val threadCount = loaderGroup.activeCount()
                threadArr = arrayOfNulls(threadCount)
                loaderGroup.enumerate(threadArr)
                for (thread in threadArr) {
                    if ("GmsDynamite" == thread!!.name) {
                        return thread
                    }
                }
                val newThread = DynamiteThread(loaderGroup, "GmsDynamite")
                try {
                    // The new thread starts with a null context class loader before start() is
                    // called.
                    newThread.contextClassLoader = null
                    newThread.start()
                    return newThread
                } catch (securityException: SecurityException) {
                    Log.w(
                        "DynamiteLoaderV2CL",
                        "Failed to enumerate thread/threadgroup " + securityException.message
                    )
                    // A SecurityException while configuring or starting is logged, and the thread
                    // object is still returned. A SecurityException during enumeration instead
                    // yields null.
                    return newThread
                }
            } catch (securityException: SecurityException) {
                Log.w(
                    "DynamiteLoaderV2CL",
                    "Failed to enumerate thread/threadgroup " + securityException.message
                )
                return null
            }
        }

    }

    /**
     * The scale is the ratio from source size to target size on each axis. Ordinal 0 picks the
     * larger ratio and 1 the smaller. For example, 200x100 into 100x100 gives x=0.5 and y=1.0, so
     * the result is 1.0 or 0.5. The division is done in Double, so a zero width or height gives
     * Infinity or NaN rather than throwing.
     */
    @JvmStatic
    fun computeScaleFactor(
        width: Int,
        height: Int,
        targetWidth: Int,
        targetHeight: Int,
        scaleStrategy: Int,
    ): Double {
        val x = targetWidth.toDouble() / width
        val y = targetHeight.toDouble() / height

        val scale: Double
        // Any ordinal other than 0 or 1 ends in IllegalBranchException.
        when (ScaleMode.ordinalOf(scaleStrategy)) {
            0 -> scale = max(x, y)
            1 -> scale = min(x, y)
            else -> throw IllegalBranchException(0)
        }

        return scale
    }

    /**
     * Maps 0, 1 and 2 to 1, 2 and 3 by matching scaleMode against each value minus one. Any other
     * input, such as 7 or -1, finds no match and keeps the default of 1.
     */
    @JvmStatic
    fun toEnumValue(scaleMode: Int): Int {
        var result = 1
        val values = intArrayOf(1, 2, 3)

        for (value in values) {
            val element = value - 1


            if (value == 0) {
                throw NullPointerException()
            }

            if (element == scaleMode) {
                result = value
                break
            }
        }


        return result
    }

    @JvmStatic
    fun checkNonNegative(n: Int, name: String) {
        if (n < 0) {

            throw IllegalArgumentException("$name cannot be negative but was: $n")

        }
    }

    @JvmStatic
    fun requireNonNullWithMessage(`object`: Any?, message: String) {
        if (`object` == null) {

            throw NullPointerException(message)

        }
    }

    /**
     * Unlimited and infinite delays both read as 0 ms, so callers cannot tell them apart from a
     * zero wait. Only FiniteDelay supplies its own millis.
     */
    @JvmStatic
    val CalculatorState.getDelayMillisOrZero: Long
        get() = when (this.delayMode) {
            UnlimitedDelay, is InfiniteDelay -> 0L
            is FiniteDelay -> (this.delayMode as FiniteDelay).millis
        }

    @JvmStatic
    fun CalculatorState.hasElapsedTime(): Boolean {
        return this.elapsedMillis > 0L
    }

    /**
     * Looks the reporter up in the component registry on every call. If it is not registered, this
     * throws NullPointerException instead of returning null.
     */
    @JvmStatic
    fun getCrashReporter(): CrashReporter {
        return AppComponents.getInstance().get(CrashReporter::class.java)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
    }






    @JvmStatic
    fun Failed.toTransactionDto(): InitFailureInfo {
        // An errorCode of -1 means there are no processor codes, so the DTO carries null. Any
        // other value copies all three codes together.
        val processorErrorCodes: ProcessorErrorCodes?
        if (this.errorCode == -1) {
            processorErrorCodes = null
        } else {
            val errorCode = this.errorCode
            val internalErrorCode = this.internalErrorCode
            val internalErrorSubCode = this.internalErrorSubCode
            processorErrorCodes = ProcessorErrorCodes(
                errorCode = errorCode,
                internalErrorCode = internalErrorCode,
                internalErrorSubCode = internalErrorSubCode
            )
        }

        // The device security status is copied in both branches, so it is present even when the
        // processor codes are null.
        val deviceSecurityStatus = this.deviceSecurityStatus
        return InitFailureInfo(
            deviceSecurityStatus = deviceSecurityStatus,
            processorErrorCodes = processorErrorCodes
        )
    }

    /**
     * Copies n bytes from the reader's memory at its read position into destination, then advances
     * the reader by n. A short reader throws EOFException before anything is copied or consumed.
     */
    @JvmStatic
    fun readBytesInto(
        reader: ReadBuffer,
        destination: ByteBuffer,
        n: Int
    ) {
        val memory = reader.memory
        val readPosition: Int = reader.readPosition
        if (reader.writePosition - readPosition < n) {
            throw EOFException("Not enough bytes to read a buffer content of size $n.")
        } else {
            // The destination's limit is narrowed to position + n so the copy cannot write past n
            // bytes. It is restored in the finally block even if the copy throws. Calling limit
            // through Buffer binds to the base-class signature, not the ByteBuffer override.
            val originalLimit: Int = destination.limit()
            try {
                (destination as Buffer).limit(destination.position() + n)
                ErrorType.copyMemory(
                    memory,
                    destination,
                    readPosition
                )
            } finally {
                (destination as Buffer).limit(originalLimit)
            }

            // The reader is advanced only after a successful copy, so a failed copy leaves its
            // read position where it was.
            reader.discard(n)
        }
    }

    /**
     * Connects, runs block on the session, and always closes the session before releasing the
     * response. The client must have the DownloadState plugin installed first.
     */
    @JvmStatic
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun connectWebSocket(
        client: NetworkClient,
        request: ClientConfig,
        block: SessionRunner
    ) {
        // This check fails before any request is built or sent.
        ClientPluginInstaller.requirePlugin(client, DownloadState.key)
        val builder: RequestBuilder = RequestBuilder()
        // The WebSocket protocol is set before the caller's config runs, so request.invoke can
        // still change it.
        builder.url.setProtocol(ProtocolType.webSocket)

        request.invoke(builder)

        val statement = RequestStatement(builder, client)
        try {
            val response = statement.execute()

            try {
                val sessionType = typeOf<WebSocketClientSession>()
                val typeInfo = TypeDescriptor(
                    WebSocketClientSession::class,
                    sessionType.javaType,
                    sessionType
                )
                // The response body is read as a WebSocketClientSession by passing a full type
                // descriptor, built from the class, its Java type and its Kotlin type.
                val session = response.call().body(typeInfo) as WebSocketClientSession
                try {
                    block.invoke(session)
                } catch (blockError: Throwable) {
                    // If block throws, the session is closed normally and the original error is
                    // rethrown, so callers see their own failure.
                    CommonUtils.closeWebSocketNormally(
                        session
                    )
                    throw blockError
                }

                // On success the session is also closed normally, so both outcomes close it before
                // cleanup.
                CommonUtils.closeWebSocketNormally(session)
            } finally {
                // The response is cleaned up whether the session work succeeded or failed.
                statement.cleanup(response)
            }
        } catch (cancellation: CancellationException) {
            // A cancellation anywhere in the exchange is passed through
            // ResponseBodyBridge.unwrapCancellation before being rethrown.
            throw ResponseBodyBridge.unwrapCancellation(cancellation)
        }
    }


    /**
     * Throws IllegalArgumentException when frame.a is false. Otherwise the frame's bytes are
     * copied into a packet and decoded as UTF-8 with Int.MAX_VALUE passed as the limit argument.
     */
    @JvmStatic
    fun extractText(frame: p_2): String {
        if (!frame.a) {
            throw IllegalArgumentException("Text could be only extracted from non-fragmented frame")
        } else {
            // A new decoder is made on each call because CharsetDecoder keeps internal state and
            // must not be shared between threads.
            val decoder = Charsets.UTF_8.newDecoder()
            val builder = PacketWriter()



            val packet: PacketSlice
            try {
                ListUtils.writeFully(builder, frame.c)
                packet = builder.build()
            } catch (error: Throwable) {
                // If copying or building fails, the writer is closed to release its buffers before
                // the error is rethrown. After a successful build, the packet owns the data.
                builder.close()
                throw error
            }


            return android.support.v4.media.a_2.d(decoder, packet, Int.MAX_VALUE)
        }
    }


    /**
     * Returns null when the payload is shorter than 2 bytes. Otherwise it reads a 2-byte code,
     * treats the rest as text, and returns both.
     */
    @JvmStatic
    fun parseCloseFrame(frame: m_2): b_2? {

        val data = frame.c
        if (data.size < 2) {
            return null
        } else {
            val builder = PacketWriter()

            val packet: PacketReader
            try {
                ListUtils.writeFully(builder, data)
                packet = builder.build()
            } catch (error: Throwable) {
                builder.close()
                throw error
            }

            // Reads the 2-byte code from the head chunk, or through the chunk pool when it spans chunks
            val code: Short
            // The fast path is used only when the head chunk holds more than 2 bytes. With exactly
            // 2 bytes in the head, the code goes through the pool path.
            if (packet.headLimit - packet.headPosition > 2) {
                val position = packet.headPosition
                packet.headPosition = position + 2
                code = packet.headMemory.getShort(position)
            } else {
                // When the head is too short, prepareRead is asked for a chunk holding 2 bytes.
                // Each chunk taken this way is handed back by completeRead after its 2 bytes are
                // discarded.
                val chunk = ChunkPool.prepareRead(packet, 2)
                    ?: throw EOFException("Premature end of stream: expected 2 bytes")

                val chunkReadPosition = chunk.readPosition
                if (chunk.writePosition - chunkReadPosition < 2) {
                    throw EOFException("Not enough bytes to read a short integer of size 2.")
                }
                code = chunk.memory.getShort(chunkReadPosition)
                chunk.discard(2)
                ChunkPool.completeRead(packet, chunk)
            }

            // Whatever follows the code is read as the text, which can be empty when the payload
            // held only the code.
            val text = PacketReader.readText(packet)
            return b_2(text, code)
        }
    }


    /**
     * Splits an "ERROR_CODE:detail" string at the first colon and maps it through
     * statusFromErrorCode. Null or empty input gives status 17499 with no message.
     */
    @JvmStatic
    fun String?.toStatus(): Status {
        // TextUtils.isEmpty returns true for null, so the !! below is reached only with a non-null
        // string.
        if (TextUtils.isEmpty(this)) {
            return Status(17499, null, null, null)
        } else {
            // The limit of 2 keeps any later colons inside the detail. For example, "A:b:c" gives
            // the parts "A" and "b:c".
            val infos = this!!.split(":", limit = 2)
            val infosList: MutableList<String> = ArrayList<String>(infos)
            // This trim drops every character up to and including space, control characters as
            // well. For example, " EMAIL_EXISTS " becomes "EMAIL_EXISTS" and maps to 17007.
            infosList[0] = infosList[0].trim { it <= ' ' }
            if (infosList.size > 1) infosList[1] = infosList[1].trim { it <= ' ' }
            return if (infosList.size > 1) {
                statusFromErrorCode(infosList[0], infosList[1])
            } else {
                statusFromErrorCode(infosList[0], null)
            }
        }
    }

    /**
     * Maps a code string to a numeric status. Several strings share one number, such as TIMEOUT
     * and "<<Network Error>>", which both map to 17020. Any unlisted string maps to 17499.
     */
    @JvmStatic
    fun statusFromErrorCode(errorCode: String, detailedErrorMessage: String?): Status {

        val statusCode: Int

        when (errorCode) {
            "USER_CANCELLED" -> statusCode = 18001
            "INVALID_RECIPIENT_EMAIL" -> statusCode = 17033
            "WEB_CONTEXT_ALREADY_PRESENTED" -> statusCode = 17057
            "INTERNAL_SUCCESS_SIGN_OUT" -> statusCode = 17091
            "INVALID_IDP_RESPONSE", "INVALID_LOGIN_CREDENTIALS", "INVALID_PENDING_TOKEN" -> statusCode = 17004
            "DYNAMIC_LINK_NOT_ACTIVATED" -> statusCode = 17068
            "QUOTA_EXCEEDED" -> statusCode = 17052
            "WEB_NETWORK_REQUEST_FAILED" -> statusCode = 17061
            "INVALID_RECAPTCHA_VERSION" -> statusCode = 17206
            "RECAPTCHA_NOT_ENABLED" -> statusCode = 17200
            "EXPIRED_OOB_CODE" -> statusCode = 17029
            "UNAUTHORIZED_DOMAIN" -> statusCode = 17038
            "INVALID_OOB_CODE" -> statusCode = 17030
            "MISSING_EMAIL" -> statusCode = 17034
            "INVALID_CODE" -> statusCode = 17044
            "TOKEN_EXPIRED" -> statusCode = 17021
            "INVALID_TENANT_ID" -> statusCode = 17079
            "ALTERNATE_CLIENT_IDENTIFIER_REQUIRED" -> statusCode = 18002
            "INVALID_SESSION_INFO" -> statusCode = 17046
            "SECOND_FACTOR_EXISTS" -> statusCode = 17087
            "INVALID_EMAIL", "INVALID_IDENTIFIER" -> statusCode = 17008
            "ADMIN_ONLY_OPERATION" -> statusCode = 17085
            "MISSING_OR_INVALID_NONCE" -> statusCode = 17094
            "INVALID_CERT_HASH" -> statusCode = 17064
            "NO_SUCH_PROVIDER" -> statusCode = 17016
            "MFA_ENROLLMENT_NOT_FOUND" -> statusCode = 17084
            "MISSING_PASSWORD" -> statusCode = 17035
            "CREDENTIAL_TOO_OLD_LOGIN_AGAIN" -> statusCode = 17014
            "TIMEOUT", "<<Network Error>>" -> statusCode = 17020
            "INVALID_REQ_TYPE" -> statusCode = 17207
            "INVALID_RECAPTCHA_ACTION" -> statusCode = 17203
            "OPERATION_NOT_ALLOWED", "PASSWORD_LOGIN_DISABLED" -> statusCode = 17006
            "WEB_INTERNAL_ERROR" -> statusCode = 17062
            "SECOND_FACTOR_LIMIT_EXCEEDED" -> statusCode = 17088
            "MISSING_MFA_ENROLLMENT_ID" -> statusCode = 17082
            "USER_NOT_FOUND", "EMAIL_NOT_FOUND" -> statusCode = 17011
            "CAPTCHA_CHECK_FAILED" -> statusCode = 17056
            "WEAK_PASSWORD" -> statusCode = 17026
            "UNSUPPORTED_FIRST_FACTOR" -> statusCode = 17089
            "INVALID_SENDER" -> statusCode = 17032
            "MISSING_PHONE_NUMBER" -> statusCode = 17041
            "INVALID_DYNAMIC_LINK_DOMAIN" -> statusCode = 17074
            "MISSING_MFA_PENDING_CREDENTIAL" -> statusCode = 17081
            "UNSUPPORTED_PASSTHROUGH_OPERATION" -> statusCode = 17095
            "EMAIL_EXISTS" -> statusCode = 17007
            "INVALID_ID_TOKEN" -> statusCode = 17017
            "WEB_STORAGE_UNSUPPORTED" -> statusCode = 17065
            "MISSING_CLIENT_TYPE" -> statusCode = 17204
            "MISSING_RECAPTCHA_VERSION" -> statusCode = 17205
            "UNVERIFIED_EMAIL" -> statusCode = 17086
            "REJECTED_CREDENTIAL" -> statusCode = 17075
            "INVALID_MFA_PENDING_CREDENTIAL" -> statusCode = 17083
            "INVALID_VERIFICATION_PROOF" -> statusCode = 17049
            "INVALID_PROVIDER_ID" -> statusCode = 17071
            "CREDENTIAL_MISMATCH" -> statusCode = 17002
            "WEB_CONTEXT_CANCELED" -> statusCode = 17058
            "REQUIRES_SECOND_FACTOR_AUTH" -> statusCode = 17078
            "MISSING_CLIENT_IDENTIFIER" -> statusCode = 17093
            "INVALID_MESSAGE_PAYLOAD" -> statusCode = 17031
            "RESET_PASSWORD_EXCEED_LIMIT", "TOO_MANY_ATTEMPTS_TRY_LATER" -> statusCode = 17010
            "INVALID_CUSTOM_TOKEN" -> statusCode = 17000
            "INVALID_PASSWORD" -> statusCode = 17009
            "INVALID_RECAPTCHA_TOKEN" -> statusCode = 17202
            "SESSION_EXPIRED" -> statusCode = 17051
            "MISSING_CODE" -> statusCode = 17043
            "FEDERATED_USER_ID_ALREADY_LINKED" -> statusCode = 17025
            "MISSING_RECAPTCHA_TOKEN" -> statusCode = 17201
            "USER_DISABLED" -> statusCode = 17005
            "INVALID_PHONE_NUMBER" -> statusCode = 17042
            "INVALID_APP_CREDENTIAL" -> statusCode = 17028
            "MISSING_CONTINUE_URI" -> statusCode = 17040
            "MISSING_SESSION_INFO" -> statusCode = 17045
            "EMAIL_CHANGE_NEEDS_VERIFICATION" -> statusCode = 17090
            "UNSUPPORTED_TENANT_OPERATION" -> statusCode = 17073
            else -> statusCode = 17499
        }

        val resultStatus: Status
        // For an unmapped code the raw string is kept in the message so it is not lost. For
        // example, "FOO" with detail "bar" gives 17499 with "FOO:bar", and with no detail the
        // message is just "FOO".
        if (statusCode == 17499) {
            if (detailedErrorMessage != null) {
                resultStatus = Status(statusCode, "$errorCode:$detailedErrorMessage", null, null)
            } else {
                resultStatus = Status(statusCode, errorCode, null, null)
            }
        } else {
            // A mapped code keeps only the detail as its message, which is null when the input had
            // no colon.
            resultStatus = Status(statusCode, detailedErrorMessage, null, null)
        }

        return resultStatus
    }


    /**
     * Holds the loader cached by getDynamiteClassLoader. Once it is non-null, later calls return
     * it without touching the thread.
     */
    @JvmField
    var dynamiteClassLoader: ClassLoader? = null

    /**
     * Holds the thread found or created by findOrCreateDynamiteThread. It stays null when lookup
     * failed, so the next call tries again.
     */
    @JvmField
    var dynamiteLoaderThread: Thread? = null
}
