/*
 * Static helpers for layout values, colours, cookie header parsing, channel copying, permission
 * requests, credential conversion, unit and number conversion, and payment record formatting. The
 * methods share no state. The only chains are parseCookieHeader calling addCookie and
 * substringTrimmed, blendColors calling srgbToLinear and linearToSrgb, and copyToChannel handing
 * its output channel to a background copy task. The Android helpers need a Context whose resources
 * and package name are used to look up values. requestPermission suspends until the activity flow
 * yields a result.
 */
package app.utils

import activityresult.ActivityTracker
import activityresult.ApduBytesFactory
import activityresult.ResultMapper
import activityresult.ResultRequester
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import app.payment.ExternalReferenceId
import app.payment.FailedTransaction2
import app.payment.InternalReferenceId
import app.payment.SuccessfulTransaction
import app.payment.TransactionRecord
import buffers.PacketWriter
import buffers.ReadBuffer
import callbacks.CompletionCallback
import channelcopy.CopyTask
import channels.closeChannel
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzagt
import content.LocaleLazyInit
import content.SerializerFactory
import content.SettingsContinuation
import app.credential.AuthCredential
import credentials.FacebookCredential
import credentials.GenericCredential
import credentials.GithubCredential
import credentials.GoogleCredential
import credentials.PlayGamesCredential
import app.credential.TwitterCredential
import drivers.DatabaseHolder
import durations.DurationScale
import errorhandling.ErrorDetails
import errorhandling.SessionErrorMapper
import exceptions.ContentTypeException
import formats.DateFormats
import http.HeaderParam
import http.HeaderValue
import io.ktor.utils.io.q_2
import java.io.Closeable
import java.io.IOException
import java.time.format.DateTimeFormatter
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlin.jvm.internal.Ref
import kotlin.math.pow
import logging.ChannelWrapper
import mappers.RowMapper
import query.SqlQuery
import textformat.IllegalBranchException

/**
 * Declares only abstract offset, margin and scroll queries for subclasses to implement; every
 * concrete helper lives in the companion object and uses no instance state.
 */
abstract class AppUtils {
    abstract val startOffset: Int
    abstract val endOffset: Int
    abstract val minOffset: Int
    abstract val maxOffset: Int
    abstract val currentOffset: Int
    abstract fun getViewOffset(view: View): Int
    abstract fun isScrollableBy(delta: Float): Boolean
    abstract fun canDismissView(view: View): Boolean
    abstract fun canFlingWithVelocity(velocity: Float, yVelocity: Float): Boolean
    abstract fun shouldSnapToView(child: View, velocity: Float): Boolean
    abstract fun getParentHeight(parent: CoordinatorLayout): Int
    abstract fun getScaleForIndex(index: Int): Float
    abstract fun getMarginStart(params: ViewGroup.MarginLayoutParams): Int
    abstract fun getMarginEnd(params: ViewGroup.MarginLayoutParams): Int
    abstract fun setMarginStart(params: ViewGroup.MarginLayoutParams, value: Int)
    abstract fun setVerticalMargins(params: ViewGroup.MarginLayoutParams, top: Int, bottom: Int)

    companion object {
        fun toErrorType(e: Exception): ErrorDetails {
            // Any IOException, including subclasses, maps to Network; every other exception maps
            // to General.
            return ErrorDetails.Network.takeIf { e is IOException } ?: ErrorDetails.General
        }

        fun padDigits(width: Int, value: String): String {
            // Non-digits are dropped, an empty result becomes "0", and short values are
            // left-padded with zeros; for example width 4 turns "a12" into "0012", and "" into
            // "0000".
            val sanitized = value.filter { it.isDigit() }.ifEmpty { "0" }.padStart(width, '0')
            // Longer values keep their last digits, so width 4 turns "123456" into "3456"; width 0
            // yields an empty string.
            return sanitized.takeLast(width)
        }

        suspend fun copyToChannel(body: SettingsContinuation, output: q_2): Any {
            // Three cases: a SerializerFactory body is written in full, a LocaleLazyInit body is
            // copied in the background, and any other body just closes the output.
            if (body !is SerializerFactory) {
                if (body is LocaleLazyInit) {
                    val copy = q_2(false, io.ktor.utils.io.internal.g.c, 8)
                    val source = body.channel()
                    // The copy runs on the Unconfined dispatcher in GlobalScope, so the caller
                    // returns at once with the wrapper while data keeps flowing; the completion
                    // callback gets both channels.
                    GlobalScope.launch(
                        context = Dispatchers.Unconfined,
                        block = CopyTask(source, output, copy, null)
                    ).invokeOnCompletion(CompletionCallback(3, output, copy))
                    return ChannelWrapper(body, copy)
                }

                // Nothing is written for this body type, but the output is still closed so readers
                // see the end of the stream.
                closeChannel(output)
                return body
            }

            val bytes = body.bytes()
            // All bytes are written before the channel is closed; closing first would lose the
            // body.
            output.U(bytes, bytes.size)
            closeChannel(output)
            return body
        }

        fun resolveColor(context: Context, colorValue: String): Int {
            // A value starting with "@color" is looked up by name in the app package;
            // getIdentifier returns 0 when no such resource exists, and getColor then throws
            // Resources.NotFoundException.
            return if (colorValue.startsWith("@color")) {
                val resId = context.resources.getIdentifier(colorValue, null, context.packageName)
                ContextCompat.getColor(context, resId)
            } else {
                // Other values go to Color.parseColor, which accepts forms such as "#RRGGBB" or
                // "#AARRGGBB" and throws IllegalArgumentException for anything it cannot parse.
                Color.parseColor(colorValue)
            }
        }

        @Throws(IllegalAccessException::class)
        fun resolveDimension(context: Context, rawSize: String): Int {
            // Each unit suffix is stripped, the number is converted to pixels with the display
            // metrics, and the float result is cut to an Int, so "10.7dp" at density 1.0 gives 10.
            return when {
                rawSize.endsWith("dp") -> TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    rawSize.removeSuffix("dp").toFloat(),
                    context.resources.displayMetrics
                )
                rawSize.endsWith("sp") -> TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    rawSize.removeSuffix("sp").toFloat(),
                    context.resources.displayMetrics
                )
                rawSize.endsWith("pt") -> TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PT,
                    rawSize.removeSuffix("pt").toFloat(),
                    context.resources.displayMetrics
                )
                // Pixel values skip the conversion and must be whole numbers; "10.5px" fails in
                // toInt with NumberFormatException.
                rawSize.endsWith("px") -> return rawSize.removeSuffix("px").toInt()
                rawSize.endsWith("mm") -> TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_MM,
                    rawSize.removeSuffix("mm").toFloat(),
                    context.resources.displayMetrics
                )
                rawSize.endsWith("in") -> TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_IN,
                    rawSize.removeSuffix("in").toFloat(),
                    context.resources.displayMetrics
                )
                // Suffixes are tested before this prefix, so a dimen name ending in one of those
                // unit letters is parsed as a number and fails.
                rawSize.startsWith("@dimen") -> {
                    val resId = context.resources.getIdentifier(rawSize, null, context.packageName)
                    return context.resources.getDimensionPixelSize(resId)
                }
                else -> throw IllegalAccessException("Unknown size: $rawSize")
            }.toInt()
        }

        // Splits a header on ',' into values, each with optional ';'-separated name=value params.
        // For "a; x=1, b" it returns value "a" with param x=1, then value "b" with no params. A
        // null header gives an empty list.
        fun parseCookieHeader(header: String?): List<HeaderValue> {
            if (header == null) return emptyList<HeaderValue>()

            // Both lists are lazy so headers or values without params never allocate a list; the
            // isInitialized checks then return emptyList instead.
            val headerValues = lazy(LazyThreadSafetyMode.NONE) { ArrayList<HeaderValue>() }
            var pos = 0

            while (pos <= header.lastIndex) {
                val headerValueStart = pos
                // Stays null until the first ';', so the value text stops before its params; with
                // no ';' the value runs to the ',' or the end.
                var headerValueEnd: Int? = null
                val cookies = lazy(LazyThreadSafetyMode.NONE) { ArrayList<HeaderParam>() }
                cookie@ while (true) {
                    // End of input closes the current value in the same way a ',' does.
                    if (pos > header.lastIndex) {
                        headerValues.value.add(
                            HeaderValue(
                                substringTrimmed(headerValueStart, headerValueEnd ?: pos, header),
                                if (cookies.isInitialized()) cookies.value else emptyList()
                            )
                        )
                        break@cookie
                    }
                    when (header[pos]) {
                        ',' -> {
                            headerValues.value.add(
                                HeaderValue(
                                    substringTrimmed(headerValueStart, headerValueEnd ?: pos, header),
                                    if (cookies.isInitialized()) cookies.value else emptyList()
                                )
                            )
                            // The ',' is consumed so the next value starts on the character after
                            // it.
                            pos++
                            break@cookie
                        }
                        ';' -> if (headerValueEnd == null) headerValueEnd = pos
                        else -> {
                            pos++
                            continue@cookie
                        }
                    }
                    // Skips the ';' itself; the param name begins on the next character.
                    pos++
                    val cookieNameStart = pos
                    var cookieNameEnd: Int
                    var cookieValue: String? = null
                    nameAndValueLoop@ while (true) {
                        // Updated on every step, so when '=' or a separator is hit the name ends
                        // just before it.
                        cookieNameEnd = pos
                        if (pos > header.lastIndex) break
                        when (header[pos]) {
                            '=' -> {
                                pos++
                                val (quotedStringEnd, quotedString) = run {
                                    when {
                                        // A '=' at the very end gives an empty value.
                                        header.length == pos -> Pair(pos, "")
                                        header[pos] == '"' -> {
                                            var eq = pos + 1
                                            val buffer = StringBuilder()
                                            // Inside quotes a backslash copies the next character
                                            // literally, and any quote that is not followed by
                                            // optional spaces and then the end or ';' is kept as
                                            // text.
                                            quotedStringLoop@ while (eq <= header.lastIndex) {
                                                when (header[eq]) {
                                                    '\\' -> {
                                                        if (eq < header.lastIndex - 2) {
                                                            buffer.append(header[eq + 1])
                                                            eq += 2
                                                            continue@quotedStringLoop
                                                        }
                                                    }
                                                    '"' -> {
                                                        var p = eq + 1
                                                        val tempType = p
                                                        while (p < header.length && header[p] == ' ') p++
                                                        if (p == header.length || header[p] == ';') {
                                                            // Returns the index just after the closing quote
                                                            // together with the unescaped content, without the
                                                            // quotes.
                                                            return@run Pair(tempType, buffer.toString())
                                                        }
                                                    }
                                                }
                                                buffer.append(header[eq])
                                                eq++
                                            }
                                            // With no valid closing quote, the value keeps its
                                            // opening quote and scanning ends at the end of the
                                            // header.
                                            Pair(eq, "\"" + buffer.toString())
                                        }
                                        else -> {
                                            var eq = pos
                                            while (eq <= header.lastIndex) {
                                                when (header[eq]) {
                                                    ';', ',' -> return@run Pair(
                                                        eq,
                                                        substringTrimmed(pos, eq, header)
                                                    )
                                                }
                                                eq++
                                            }
                                            Pair(eq, substringTrimmed(pos, eq, header))
                                        }
                                    }
                                }
                                // The cursor moves to the value's end, so the outer loop sees the
                                // following ';' or ','.
                                pos = quotedStringEnd
                                cookieValue = quotedString
                                addCookie(cookies, header, cookieNameStart, cookieNameEnd, quotedString)
                                break@nameAndValueLoop
                            }
                            ',', ';' -> break@nameAndValueLoop
                        }
                        pos++
                    }
                    // A param without '=' is kept with an empty value, so "a; flag" yields
                    // flag="".
                    if (cookieValue == null) addCookie(
                        cookies,
                        header,
                        cookieNameStart,
                        cookieNameEnd,
                        ""
                    )
                }
            }

            return if (headerValues.isInitialized()) headerValues.value else emptyList()
        }

        fun addCookie(cookies: Lazy<ArrayList<HeaderParam>>, header: String, start: Int, end: Int, value: String) {
            val name = substringTrimmed(start, end, header)
            // Names that are empty after trimming, as with "a;;b" or "a; =1", are dropped.
            if (name.isEmpty()) return
            cookies.value.add(HeaderParam(name, value))
        }

        suspend fun requestPermission(
            activity: ApduBytesFactory,
            permission: String
        ): Boolean {
            // The contract type's simple name is used to detect a pending request restored after
            // the activity was recreated.
            val contract = ActivityResultContracts.RequestPermission()
            // the launcher must be a ResultRequester
            activity as ResultRequester
            val currentActivity = ActivityTracker.currentActivity()
            var result: Any? = null
            // With no current activity nothing is requested and the method returns false.
            if (currentActivity != null) {
                val bundle = currentActivity.savedStateRegistry
                    .consumeRestoredStateForKey("activityresult_saved_state")
                val simpleName = ActivityResultContracts.RequestPermission::class.java.simpleName
                val pending = bundle?.getString("pending")
                // A restored pending request reuses its saved key number so its result can be
                // matched again; otherwise a fresh number comes from the shared counter, giving
                // keys like "result_7".
                val (restoredFlag, key) = if (simpleName == pending && bundle != null) {
                    Pair(true, "result_" + bundle.getInt("key_increment"))
                } else {
                    Pair(false, "result_" + ResultRequester.keyCounter.getAndIncrement())
                }
                val restored = Ref.BooleanRef()
                restored.element = restoredFlag
                val randomKey = Ref.ObjectRef<String>()
                randomKey.element = key
                ResultRequester.pendingContractName = ActivityResultContracts.RequestPermission::class.java.simpleName
                // Suspends until the mapper emits for the latest activity in the flow; only the
                // first value is taken.
                result = ActivityTracker.activityFlow
                    .mapLatest(ResultMapper(restored, randomKey, contract, permission, null))
                    .first()
            }
            // A null result counts as not granted.
            return (result as Boolean?) ?: false
        }

        fun roundToInt(d: Double): Int {
            if (d.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            // Values beyond the Int range are clamped first, so 3.0e9 gives Int.MAX_VALUE;
            // Math.round rounds half up, so 2.5 gives 3 and -2.5 gives -2.
            return if (d > Int.MAX_VALUE) Int.MAX_VALUE
            else if (d < Int.MIN_VALUE) Int.MIN_VALUE
            else Math.round(d).toInt()
        }

        fun substringTrimmed(startIndex: Int, endIndex: Int, s: String): String {
            // Throws StringIndexOutOfBoundsException when the indices fall outside the string or
            // endIndex is less than startIndex.
            return s.substring(startIndex, endIndex).trim()
        }

        fun writeShort(builder: PacketWriter, s: Short) {
            // Fast path: with room left in the tail buffer, the position is advanced and the short
            // is written at the old position.
            val pos = builder.tailPosition
            if (builder.tailLimit - pos > 2) {
                // Inline variant
                builder.tailPosition = pos + 2
                builder.tailBuffer.putShort(pos, s)
            } else {
                // Slow path
                val buffer: ReadBuffer = builder.prepareWriteHead(2)
                val bufferPosition = buffer.writePosition
                val readBytesCount = buffer.limit - bufferPosition
                if (readBytesCount < 2) throw ContentTypeException("short integer", 2, readBytesCount)
                buffer.memory.putShort(bufferPosition, s)
                buffer.commitWritten(2)
                builder.afterHeadWrite()
            }
        }

        fun toFirebaseCredential(credential: AuthCredential, extraValue: String?): zzagt {
            // GoogleCredential also passes its ID token; Twitter passes its secret in the fifth
            // slot and Play Games its server auth code in the sixth. Every branch passes
            // extraValue seventh.
            Preconditions.checkNotNull(credential)
            return when (credential) {
                is GoogleCredential -> zzagt(credential.idToken, credential.accessToken, "google.com", null, null, null, extraValue, null, null)
                is FacebookCredential -> zzagt(null, credential.accessToken, "facebook.com", null, null, null, extraValue, null, null)
                is TwitterCredential -> zzagt(null, credential.token, "twitter.com", null, credential.secret, null, extraValue, null, null)
                is GithubCredential -> zzagt(null, credential.accessToken, "github.com", null, null, null, extraValue, null, null)
                is PlayGamesCredential -> zzagt(null, null, "playgames.google.com", null, null, credential.serverAuthCode, extraValue, null, null)
                is GenericCredential -> credential.cachedCredential
                    ?: zzagt(
                        credential.idToken,
                        credential.accessToken,
                        credential.providerId,
                        null,
                        credential.tokenSecret,
                        null,
                        extraValue,
                        credential.code,
                        credential.codeVerifier
                    )
                else -> throw IllegalArgumentException("Unsupported credential type.")
            }
        }

        fun srgbToLinear(c: Float): Float {
            // Standard sRGB decoding: the linear segment below 0.04045, the 2.4 power curve above
            // it; 0.5 becomes about 0.214.
            return if (c <= 0.04045f) c / 12.92f else ((c + 0.055f) / 1.055f).pow(2.4f)
        }

        fun linearToSrgb(c: Float): Float {
            // Inverse of srgbToLinear: 0.214 goes back to about 0.5.
            return if (c <= 0.0031308f) c * 12.92f
            else (c.toDouble().pow((1.0f / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()
        }

        fun newTemporaryFunction(
            identifier: Int,
            args: Array<String>?,
            driver: DatabaseHolder,
            functionName: String?,
            description: String?,
            name: String?,
            valueChannel: RowMapper?
        ): SqlQuery {
            // Builds the query object from the given arguments unchanged; nothing is run or
            // registered here.
            val function = SqlQuery(
                identifier,
                args,
                driver,
                functionName,
                description,
                name,
                valueChannel
            )
            return function
        }

        fun closeQuietly(cursor: Closeable?) {
            try {
                // A null cursor is skipped, and every Throwable thrown by close is swallowed,
                // errors included.
                cursor?.close()
            } catch (_: Throwable) {
            }
        }

        /**
         * Hex -> byteArray
         */
        fun hexToBytes(numberHex: String): ByteArray {
            // Two hex characters make one byte, so "0aFF" gives [10, -1]; an odd-length string
            // throws an index exception on its last missing digit, and a non-hex character throws
            // NumberFormatException.
            val result = ByteArray(numberHex.length / 2)
            for (iChar in numberHex.toCharArray().indices step 2) {
                val firstDig = numberHex.toCharArray()[iChar]
                val secondDig = numberHex.toCharArray()[iChar + 1]
                result[iChar / 2] = StringBuilder(2).append(firstDig).append(secondDig).toString().toInt(16).toByte()
            }
            return result
        }

        // Checks only the first size entries and throws with the index of the first null; a size
        // larger than the array throws ArrayIndexOutOfBoundsException.
        fun checkNotNullElements(size: Int, array: Array<out Any?>) {
            var index = 0
            while (true) {
                if (index < size) {
                    if (array[index] == null) break
                    index++
                } else return
            }

            throw NullPointerException("at index $index")
        }

        fun convertDuration(value: Double, sourceUnit: DurationScale, targetUnit: DurationScale): Double {
            val targetTimeUnit = targetUnit.timeUnit
            val sourceTimeUnit = sourceUnit.timeUnit

            // Measures how many target units one source unit makes: seconds to milliseconds gives
            // 1000, so 1.5 becomes 1500.0.
            val scale = targetTimeUnit.convert(1, sourceTimeUnit)
            // common case: scale is a positive integer. Conversion can be only done one way with no precision loss.
            if (scale > 0) return value * scale

            // uncommon scale is a positive fraction. Some precision can be lost, thus dividing by scale in the reverse direction.
            val inverseScale = sourceTimeUnit.convert(1, targetTimeUnit).toDouble()
            return value / inverseScale
        }

        fun convertLongDuration(value: Long, sourceUnit: DurationScale, targetUnit: DurationScale): Long {
            val targetTimeUnit = targetUnit.timeUnit
            val sourceTimeUnit = sourceUnit.timeUnit

            // Whole-unit conversion by the target unit; a change to a larger unit truncates, so
            // 1999 milliseconds becomes 1 second.
            return targetTimeUnit.convert(value, sourceTimeUnit)
        }

        fun convertLongExact(value: Long, sourceUnit: DurationScale, targetUnit: DurationScale): Long {
            val targetTimeUnit = targetUnit.timeUnit
            val sourceTimeUnit = sourceUnit.timeUnit

            // Uses the same conversion call as convertLongDuration.
            return targetTimeUnit.convert(value, sourceTimeUnit)
        }

        fun blendColors(ratio: Float, color_1: Int, color_2: Int): Int {
            // Equal colours and ratios at or past either end return an input as it is, so nothing
            // is lost to rounding.
            if (color_1 == color_2) return color_1
            if (ratio <= 0f) return color_1
            if (ratio >= 1f) return color_2

            val alpha1 = Color.alpha(color_1) / 255f
            // Channels are scaled to 0..1 and decoded to linear light so the mix follows light
            // intensity rather than encoded values.
            val red1 = srgbToLinear(Color.red(color_1) / 255f)
            val green1 = srgbToLinear(Color.green(color_1) / 255f)
            val blue1 = srgbToLinear(Color.blue(color_1) / 255f)

            val alpha2 = Color.alpha(color_2) / 255f
            val red2 = srgbToLinear(Color.red(color_2) / 255f)
            val green2 = srgbToLinear(Color.green(color_2) / 255f)
            val blue2 = srgbToLinear(Color.blue(color_2) / 255f)

            // Interpolate in linear space
            val alpha = alpha1 + ratio * (alpha2 - alpha1)
            val red = red1 + ratio * (red2 - red1)
            val green = green1 + ratio * (green2 - green1)
            val blue = blue1 + ratio * (blue2 - blue1)

            // Convert back to sRGB
            return Color.argb(
                Math.round(alpha * 255),
                Math.round(linearToSrgb(red) * 255),
                Math.round(linearToSrgb(green) * 255),
                Math.round(linearToSrgb(blue) * 255)
            )
        }

        fun roundToLong(d: Double): Long {
            if (d.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            // Math.round saturates at the Long range, so huge values give Long.MAX_VALUE or
            // Long.MIN_VALUE.
            return Math.round(d)
        }

        fun roundFloatToInt(f: Float): Int {
            if (f.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            // Float rounding saturates at the Int range in the same way.
            return Math.round(f)
        }

        fun asComplexEntry(record: TransactionRecord): SuccessfulTransaction? {
            // Returns null for any record that is not a SuccessfulTransaction.
            return record as? SuccessfulTransaction
        }

        fun newJsonFormat(json: Json): SessionErrorMapper {
            // Builds the mapper with the given Json, null for its second argument and 0 for its
            // third.
            return SessionErrorMapper(json, null, 0)
        }

        // Chooses by the ordinal of the record kind: 0 gives null, 2 and 1, 3, 4 build reference
        // strings, and any other ordinal throws IllegalBranchException.
        fun formatFieldValue(record: TransactionRecord): String? = when (record.kind.ordinal) {
            0 -> null
            2 -> {
                val methodInfo = record.paymentMethodInfo
                // An external reference ID is returned as it is.
                if (methodInfo is ExternalReferenceId)
                    methodInfo.externalReferenceId
                else if (methodInfo is InternalReferenceId) {
                    val date = Date(record.timeEpoch)
                    val prefix = record.prefix
                    val formatter: DateTimeFormatter = DateFormats.formatter
                    // Builds MMddHHmm from the record time in the JVM's default time zone;
                    // getMonth counts from 0, so 1 is added.
                    val datePart = (date.month + 1).toString().padStart(2, '0') +
                            date.date.toString().padStart(2, '0') +
                            date.hours.toString().padStart(2, '0') +
                            date.minutes.toString().padStart(2, '0')
                    // Uses the last four card digits, or "0000" when none are known; 5 March at
                    // 14:07 with card "123456789" gives prefix + "03051407" + "6789" + the temp
                    // ID.
                    val cardDigits = record.cardLast4Digits?.takeLast(4) ?: "0000"
                    prefix + datePart + cardDigits + methodInfo.tempUniqueId
                } else throw IllegalBranchException(0)
            }
            1, 3, 4 -> {
                val methodInfo = record.paymentMethodInfo
                // A missing reference ID becomes "", so an internal record yields the temp ID
                // alone.
                val rid = record.referenceId.orEmpty()
                when (methodInfo) {
                    is ExternalReferenceId -> methodInfo.externalReferenceId
                    is InternalReferenceId -> StringBuilder(rid).append(methodInfo.tempUniqueId).toString()
                    else -> throw IllegalBranchException(0)
                }
            }
            else -> throw IllegalBranchException(0)
        }

    }
}
