/*
 * Groups standalone helpers for logging, text trimming, HTTP headers, parcel writing, value
 * encoding and payment request checks. The log helpers all compare against the shared mutable
 * `logLevel`, so changing it affects every caller at once. Each parcel field writer calls
 * `beginHeader` first, then writes its payload, then passes the position that `beginHeader`
 * returned to `finishHeader`, which goes back and fills in the byte size. `encodeValue` writes a
 * numeric tag for each value and then its payload, and calls itself for array elements and map
 * entries.
 */
package app.util

import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

import app.lifecycle.StartedObserver

import app.main.state.StateDisabled
import app.main.state.StateLocked
import app.main.state.StateVerification

import app.payment.CalculatorTransaction
import app.payment.CatalogPayment
import app.payment.DeeplinkPayment
import app.payment.Ecr17Payment
import app.payment.ParcelablePaymentRequest
import app.payment.DorvaTia

import app.remoteconfig.RemoteConfig

import app.shifts.api.ReviewType

import com.google.firebase.auth.FirebaseAuth

import eu.sydania.lite.common.core.LocaleConfig
import eu.sydania.lite.common.data.domain.BusinessStatus

import io.ktor.client.plugins.auth.Auth

import java.io.EOFException

import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.Headers

/**
 * Shared threshold for every `log*` helper. At the default `WARN`, `logVerbose` and `logDebug`
 * print nothing until this is lowered.
 */
var logLevel = Log.WARN

/**
 * A level passes when it is at or above the threshold. With `logLevel` at `WARN` (5), `ERROR` (6)
 * passes and `DEBUG` (3) does not.
 */
fun isLoggable(level: Int): Boolean{
    return logLevel <= level
}

/**
 * `DISABLED` and `LOCKED` map to fixed states. Every other status, including enum values added
 * later, falls to the `else` branch and becomes a verification state carrying the remote-config
 * day range.
 */
fun mapStatus(status: BusinessStatus, remoteConfig: RemoteConfig) = when (status) {
    BusinessStatus.DISABLED -> StateDisabled
    BusinessStatus.LOCKED -> StateLocked
    else -> StateVerification(
        remoteConfig.registrationVerificationDaysMin,
        remoteConfig.registrationVerificationDaysMax
    )
}

// Removes the smallest common indentation of all non-blank lines and drops a blank first and last line.
fun trimIndent(string: String): String {
    val lines = string.lines()
    // Only non-blank lines count toward the minimum, so a blank line can't force it to zero. For
    // example, "\n    a\n      b\n" has a minimum of 4 and becomes "a\n  b".
    val minCommonIndent = lines
        .filter { !it.isBlank() }
        .map { line ->
            val firstNonWhitespace = line.indexOfFirst { !it.isWhitespace() }
            if (firstNonWhitespace == -1) line.length else firstNonWhitespace
        }
        .minOrNull() ?: 0
    // Only the first and last lines can be removed, and only if blank. Blank lines in the middle
    // stay, and `drop` shortens them without failing.
    val lastIndex = lines.lastIndex
    return lines
        .mapIndexedNotNull { index, line ->
            if ((index == 0 || index == lastIndex) && line.isBlank()) null else line.drop(minCommonIndent)
        }
        .joinTo(StringBuilder(string.length), "\n")
        .toString()
}

// Strips leading whitespace followed by "|" from every line and drops a blank first and last line.
fun trimMargin(string: String): String {
    require(!"|".isBlank()) { "marginPrefix must be non-blank string." }
    // A line with no "|" after its leading whitespace is kept as it is, indentation included. Only
    // the first "|" is removed, and the text after it is untouched, so "  | a" becomes " a".
    val lines = string.lines()
    val lastIndex = lines.lastIndex
    return lines
        .mapIndexedNotNull { index, line ->
            if ((index == 0 || index == lastIndex) && line.isBlank()) {
                null
            } else {
                val firstNonWhitespace = line.indexOfFirst { !it.isWhitespace() }
                if (firstNonWhitespace != -1 && line.startsWith("|", firstNonWhitespace)) {
                    line.substring(firstNonWhitespace + 1)
                } else {
                    line
                }
            }
        }
        .joinTo(StringBuilder(string.length), "\n")
        .toString()
}

/**
 * Finds the `Auth` plugin on the client and calls `b` on its first `T5.k_2` provider. If there is
 * no such provider, nothing happens. The `as Auth` cast throws if the lookup returns anything
 * else.
 */
suspend fun refreshAuthTokens(client: M5.d, callContext: Z5.c) {
    val authProviders = (S5.A_2.a(client, Auth) as Auth).providers
    (authProviders.find { it is T5.k_2 } as? T5.k_2)?.b(callContext)
}

/**
 * The receiver's headers are the base and `headersFromBlock` is the overlay. End-to-end headers
 * from the overlay replace same-named ones from the base; the name lookup ignores case. The three
 * Content-* headers always come from the base. Example: base has ETag a, Content-Type text and a
 * "Warning: 110 x"; overlay has ETag b and Content-Type json. The result is Content-Type text and
 * ETag b.
 */
fun Headers.mergeHeaders(headersFromBlock: Headers): Headers {
    val headersBuilder = Headers.Builder()

    // A Warning whose value starts with "1" is dropped. Hop-by-hop headers from the base are
    // always kept.
    forEach { (key, value) ->
        if ((!key.equals("Warning", ignoreCase = true) || !value.startsWith("1")) &&
            (key.equals("Content-Length", ignoreCase = true) ||
                    key.equals("Content-Encoding", ignoreCase = true) ||
                    key.equals("Content-Type", ignoreCase = true) ||
                    !key.isEndToEndHeader() ||
                    headersFromBlock[key] == null)
        ) {
            headersBuilder.add(key, value)
        }
    }

    // The overlay adds only end-to-end headers, and never Content-Length, Content-Encoding or
    // Content-Type.
    headersFromBlock.forEach { (key, value) ->
        if (!key.equals("Content-Length", ignoreCase = true) &&
            !key.equals("Content-Encoding", ignoreCase = true) &&
            !key.equals("Content-Type", ignoreCase = true) &&
            key.isEndToEndHeader()
        ) {
            headersBuilder.add(key, value)
        }
    }

    return headersBuilder.build()
}

/**
 * Returns false for the eight listed hop-by-hop names, compared ignoring case, and true for every
 * other name.
 */
fun String.isEndToEndHeader(): Boolean {
    return !(equals("Connection", ignoreCase = true) ||
            equals("Keep-Alive", ignoreCase = true) ||
            equals("Proxy-Authenticate", ignoreCase = true) ||
            equals("Proxy-Authorization", ignoreCase = true) ||
            equals("TE", ignoreCase = true) ||
            equals("Trailers", ignoreCase = true) ||
            equals("Transfer-Encoding", ignoreCase = true) ||
            equals("Upgrade", ignoreCase = true))
}

/**
 * Uses the same provider lookup as `refreshAuthTokens` and calls `a()` on the provider's `c`. It
 * does nothing when no such provider is installed.
 */
fun invalidateAuthTokens(client: M5.d) {
    (S5.A_2.a(client, Auth) as Auth).providers.find { it is T5.k_2 }?.let { (it as T5.k_2).c.a() }
}

fun writeParcelableArrayField(
    dest: Parcel,
    fieldId: Int,
    parcelableArray: Array<out Parcelable?>?,
    parcelableFlags: Int,
) {
    // A null array writes no header at all, so the field is simply absent from the parcel.
    if (parcelableArray == null) {
        return
    }

    val fieldPos = beginHeader(dest, fieldId)
    val arrayLength = parcelableArray.size

    dest.writeInt(arrayLength)

    // Each slot starts with an int: 0 for a null element, otherwise the element's byte size
    // followed by its data.
    for (parcelable in parcelableArray) {
        if (parcelable == null) {
            dest.writeInt(0x00000000)
            continue
        }
        // The 1 is a placeholder that gets overwritten with the size. Example: if `startPos` is
        // 100, the element starts at 104 and ends at 116, so 12 is written at 100 and writing
        // resumes at 116.
        val startPos = dest.dataPosition()
        dest.writeInt(1)
        val elemStartPos = dest.dataPosition()
        parcelable.writeToParcel(dest, parcelableFlags)
        val endPos = dest.dataPosition()
        dest.setDataPosition(startPos)
        dest.writeInt(endPos - elemStartPos) // sizeOfParcel
        dest.setDataPosition(endPos)
    }
    finishHeader(dest, fieldPos)
}

/**
 * Same layout as `writeParcelableArrayField`, except each element is always written with flags 0.
 */
fun writeParcelableListField(
    dest: Parcel,
    fieldId: Int,
    parcelableList: List<Parcelable?>?,
) {
    if (parcelableList == null) {
        return
    }

    val fieldPos = beginHeader(dest, fieldId)
    val arrayLength = parcelableList.size

    dest.writeInt(arrayLength)

    for (parcelable in parcelableList) {
        if (parcelable == null) {
            dest.writeInt(0x00000000)
            continue
        }
        val startPos = dest.dataPosition()
        dest.writeInt(1)
        val elemStartPos = dest.dataPosition()
        parcelable.writeToParcel(dest, 0)
        val endPos = dest.dataPosition()
        dest.setDataPosition(startPos)
        dest.writeInt(endPos - elemStartPos) // sizeOfParcel
        dest.setDataPosition(endPos)
    }
    finishHeader(dest, fieldPos)
}

/**
 * Bundle and binder fields follow the same begin/write/finish pattern, and a null value writes
 * nothing.
 */
fun writeBundleField(dest: Parcel, fieldId: Int, bundle: Bundle?) {
    if (bundle == null) return

    val fieldStart = beginHeader(dest, fieldId)
    dest.writeBundle(bundle)
    finishHeader(dest, fieldStart)
}

fun writeBinderField(dest: Parcel, fieldId: Int, binder: IBinder?) {
    if (binder == null) return

    val fieldStart = beginHeader(dest, fieldId)
    dest.writeStrongBinder(binder)
    finishHeader(dest, fieldStart)
}

/**
 * The size of a long is known ahead of time, so this uses the compact single-int header with size
 * 8 instead of the placeholder and back-patch.
 */
fun writeLongField(dest: Parcel, id: Int, value: Long?) {
    if (value == null)
        return
    writeHeader(dest, id, 8)
    dest.writeLong(value)
}

/**
 * Whatever the parcelable writes becomes the field's size, because `finishHeader` measures it.
 */
fun writeParcelableField(dest: Parcel, fieldId: Int, parcelable: Parcelable?, parcelableFlags: Int) {
    if (parcelable == null) {
        return
    }

    val fieldPos = beginHeader(dest, fieldId)
    parcelable.writeToParcel(dest, parcelableFlags)
    finishHeader(dest, fieldPos)
}

/**
 * Null strings, string lists and int arrays are left out entirely rather than written as empty.
 */
fun writeStringField(parcel: Parcel, fieldId: Int, value: String?) {
    if (value == null) {
        return
    }
    val fieldPos = beginHeader(parcel, fieldId)
    parcel.writeString(value)
    finishHeader(parcel, fieldPos)
}

fun writeStringListField(parcel: Parcel, fieldId: Int, stringList: List<String>?) {
    if (stringList == null) return

    val fieldPos = beginHeader(parcel, fieldId)
    parcel.writeStringList(stringList)
    finishHeader(parcel, fieldPos)
}

fun writeIntArrayField(parcel: Parcel, fieldId: Int, intArray: IntArray?) {
    if (intArray == null) return

    val fieldPos = beginHeader(parcel, fieldId)
    parcel.writeIntArray(intArray)
    finishHeader(parcel, fieldPos)
}

/**
 * Setting the upper 16 bits to all ones marks that the real size is in the following int. For
 * example, field 3 becomes 0xFFFF0003. The returned position is where the payload starts, and
 * callers must pass it to `finishHeader`.
 */
fun beginHeader(parcel: Parcel, fieldId: Int): Int {
    parcel.writeInt(fieldId or 0xffff0000.toInt()) // Write FieldId along with size placeholder
    parcel.writeInt(0) // Write dummy size as placeholder
    return parcel.dataPosition()
}

// Write the finish position of the Field. Header contains the Field ID and size.
fun finishHeader(parcel: Parcel, fieldStart: Int) {
    // The size placeholder sits 4 bytes before `fieldStart`. Example: if `fieldStart` is 108 and
    // the end is 140, then 32 is written at 104 and the position goes back to 140.
    val endPos = parcel.dataPosition()
    parcel.setDataPosition(fieldStart - 4)
    parcel.writeInt(endPos - fieldStart) // Write the computed size instead of dummy value
    parcel.setDataPosition(endPos) // Reset to the end of Field
}

/**
 * Packs the size into the upper 16 bits and the id into the lower 16. Id 5 with size 8 becomes
 * 0x00080005, so the id must fit in 16 bits.
 */
fun writeHeader(parcel: Parcel, fieldId: Int, fieldSize: Int) {
    parcel.writeInt(fieldId or (fieldSize shl 16))
}

/**
 * The case comes from `o.f.b(value.A())`. Indexes 0 through 10 each write a tag through `n0`
 * followed by a payload, and any other index throws.
 */
fun encodeValue(
  value: B2.k0_2,
  writer: e7.d,
) {
    when (o.f.b(value.A())) {
        0 -> {
            writer.n0(5)
        }
        1 -> {
            writer.n0(10)
            // Booleans are written as 1 or 0 after their tag.
            writer.n0(if (value.q()) 1L else 0L)
        }
        2 -> {
            // Both numeric cases use tag 15 and write a double, so an integer and a double of
            // equal value produce the same bytes.
            writer.n0(15)
            writer.l0(value.v().toDouble())
        }
        3 -> {
            val d: Double = value.t()
            // Every NaN gets tag 13 with no payload. Because 0.0 and -0.0 both write 0.0, they
            // encode the same.
            if (d.isNaN()) {
                // Normalize NaN (Quiet NaN and Signaling NaN) to a single canonical representation.
                writer.n0(13)
            } else {
                writer.n0(15)
                if (d == -0.0) {
                    // Normalize -0.0 to 0.0
                    writer.l0(0.0)
                } else {
                    writer.l0(d)
                }
            }
        }
        4 -> {
            val timestamp = value.z()
              writer.n0(20)
              // The timestamp is written as two longs, `i()` first and then `h()`.
              writer.n0(timestamp.i())
              writer.n0(timestamp.h().toLong())
        }
        5 -> {
            val text: String = value.y()
            writer.n0(25)
            writer.o0(text)
            // The trailing 2 ends a string or byte value. Arrays and maps end with the same 2.
            writer.n0(2L)
        }
        6 -> {
            writer.n0(30)
            writer.k0(value.r())
            writer.n0(2L)
        }
        7 -> {
            val resourceName: String = value.x()
            writer.n0(37)
            val path = c2.n_2.l(resourceName)
            // Path segments before index 5 are skipped. Each remaining segment is written as tag
            // 60 followed by its text.
            for (i in 5 until path.a.size) {
                val segment = path.g(i)
                writer.n0(60)
                writer.o0(segment)
            }
        }
        8 -> {
            val geoPoint = value.u()
            writer.n0(45)
            writer.l0(geoPoint.h())
            writer.l0(geoPoint.i())
        }
        9 -> {
            val array = value.p()
              writer.n0(50)
              for (element in array.valuesList) {
                  // Elements recurse in list order, so nested arrays and maps are encoded inline.
                  encodeValue(element, writer)
              }
              writer.n0(2L)
        }
        10 -> {
            val EMPTY_MAP = c2.p_2.a_3
            val serverTimestampType = value.w().h()["__type__"]
            // A map whose "__type__" equals `c2.p_2.d_2` writes only `Int.MAX_VALUE`, with no
            // entries and no terminator.
            if (c2.p_2.d_2 == serverTimestampType) {
                writer.n0(Int.MAX_VALUE.toLong())
            } else {
                val map = value.w()
                writer.n0(55)
                for (entry in map.h().entries) {
                    val key = entry.key as String
                    val entryValue = entry.value as B2.k0_2
                    // Each key is written as tag 25 and its text, with no trailing 2, and is
                    // followed directly by the encoded value.
                    writer.n0(25)
                    writer.o0(key)
                    encodeValue(entryValue, writer)
                }
                writer.n0(2L)
            }
        }
        else -> {
            throw IllegalArgumentException("unknown index value type " + A5.b_2.q(value.A()))
        }
    }
}

fun logVerbose(tag: String, message: String) {
    if (isLoggable(Log.VERBOSE)) {
        Log.v(tag, message)
    }
}

/**
 * `value` is used only to build the message of the `C5.S_2` that is thrown when the condition is
 * false.
 */
fun checkCondition(message: String, condition: Boolean, value: Any?) {
    if (!condition) {
        throw C5.S_2(android.support.v4.media.a_2.x(message, value))
    }
}

fun logWarning(tag: String, message: String) {
    if (isLoggable(Log.WARN)) {
        Log.w(tag, message)
    }
}

/**
 * Passes level 2 to `firestoreLog`, and `firestoreDebug` passes 1.
 */
fun firestoreWarn(tag: String, format: String, vararg args: Any?) {
    firestoreLog(2, tag, format, *args)
}

/**
 * A transform takes priority. Otherwise a null becomes the text "null", and a `Char` is appended
 * as the character itself, not its numeric code.
 */
fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
    when {
        transform != null -> builder.append(transform(element))
        element == null || element is CharSequence -> builder.append(element as CharSequence?)
        element is Char -> builder.append(element)
        else -> builder.append(element.toString())
    }
}

// Suspends until the lifecycle has reached at least the STARTED state.
suspend fun awaitStarted(lifecycle: Lifecycle) {
    // If the lifecycle is already started, this returns without suspending or adding an observer.
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        return
    }
    var observer: LifecycleObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            val startedObserver = StartedObserver(continuation, 0)
            // The observer is kept outside the lambda so that `finally` removes it whether the
            // coroutine resumes or is cancelled.
            observer = startedObserver
            lifecycle.addObserver(startedObserver)
        }
    } finally {
        observer?.let { lifecycle.removeObserver(it) }
    }
}

fun addBearerAuth(auth: Auth, block: T5.g.() -> Unit) {
    // The defaults are set before `block` runs, so the block can replace them. The provider is
    // built from the values as they stand after the block.
    val config = T5.g()
    config.a = T5.e_2(2, null)
    config.b = T5.d(1, null)
    config.c = T5.f.a
    config.block()
    auth.providers.add(T5.k_2(config.a, config.b, config.c))
}

fun String.toHttpValue(): j6.j_2 = j6.j_2(this)

/**
 * Always throws, building the message from `count` and `available`. `failDiscardForReading`
 * differs only in its final wording.
 */
fun failDiscardForWriting(count: Int, available: Int) {
    throw EOFException(
        androidx.activity.compose.b_2.i(count, available, "Unable to discard ", " bytes: only ", " available for writing")
    )
}

suspend fun copyToChannel(source: io.ktor.utils.io.u_2, destination: io.ktor.utils.io.r_2, limit: Long): Long {
    // The copied count is returned only after `o6.j_2.g` has been called on the destination.
    val copied = e7.d.i(source, destination, limit)
    o6.j_2.g(destination)
    return copied
}

fun logDebug(tag: String, message: String) {
    if (isLoggable(Log.DEBUG)) {
        Log.d(tag, message)
    }
}

fun firestoreDebug(tag: String, format: String, vararg args: Any?) {
    firestoreLog(1, tag, format, *args)
}

fun encodeParameters(parameters: j6.v_2): http.A_2 {
    val builder = a.a_2.a()
    // Names and values go through `c6.c.e` with different arguments. A name whose values lookup
    // returns null is still added, with an empty list.
    for (name in parameters.names()) {
        val values = parameters.c(name) ?: emptyList()
        val encodedName = c6.c.e(name, 0, 0, false, 15)
        builder.h(values.map { c6.c.e(it, 0, 0, true, 11) }, encodedName)
    }
    return http.D_2(builder.b)
}

fun failDiscardForReading(count: Int, available: Int) {
    throw EOFException(
        androidx.activity.compose.b_2.i(count, available, "Unable to discard ", " bytes: only ", " available for reading")
    )
}

/**
 * A message is built only when `o.f.b(level)` is at least 1. The result 1 logs a warning under the
 * "Firestore" tag, and 2 throws. The text is formatted with `String.format` in the default locale.
 */
fun firestoreLog(level: Int, tag: String, format: String, vararg args: Any?) {
    if (o.f.b(level) >= 1) {
        val message = androidx.activity.compose.b_2.o("(24.10.0) [", tag, "]: ") + String.format(format, *args)
        when (o.f.b(level)) {
            0 -> Log.i("Firestore", message)
            1 -> Log.w("Firestore", message)
            2 -> throw IllegalStateException("Trying to log something on level NONE")
        }
    }
}

fun logError(tag: String, message: String) {
    if (isLoggable(Log.ERROR)) {
        Log.e(tag, message)
    }
}

fun logError(tag: String, message: String, throwable: Throwable) {
    if (isLoggable(Log.ERROR)) {
        Log.e(tag, message, throwable)
    }
}

fun firebaseAuth(): FirebaseAuth = FirebaseAuth.getInstance()

/**
 * With no else branch, a new ParcelablePaymentRequest subtype fails to compile here until it is handled.
 */
fun ParcelablePaymentRequest.catalogItems(): List<*>? = when (this) {
    is CalculatorTransaction, is DeeplinkPayment, is DorvaTia, is Ecr17Payment -> null
    is CatalogPayment -> items
}

/**
 * The three request-backed kinds read `request.enabled`, and calculator and catalog payments are
 * always false. The `when` has no `else`, so a new subtype won't compile until it is handled here.
 */
fun ParcelablePaymentRequest.isRequestEnabled(): Boolean = when (this) {
    is DorvaTia -> request.enabled
    is DeeplinkPayment -> request.enabled
    is Ecr17Payment -> request.enabled
    is CalculatorTransaction, is CatalogPayment -> false
}

fun localWriteTime(value: B2.k0_2): com.google.protobuf.P0_2 {
    return value.w().j("__local_write_time__").z()
}

/**
 * Follows the "__previous_value__" chain past any entries that are themselves server timestamps.
 * If A's previous is B, also a server timestamp, whose previous is the plain C, the result is C. A
 * missing entry gives null.
 */
fun previousValue(value: B2.k0_2): B2.k0_2? {
    val previous = value.w().i("__previous_value__")
    return if (isServerTimestamp(previous)) previousValue(previous) else previous
}

fun ParcelablePaymentRequest.isMarked(): Boolean = when (this) {
    is CalculatorTransaction -> marked
    is CatalogPayment -> marked
    is DeeplinkPayment, is DorvaTia, is Ecr17Payment -> false
}

/**
 * A null value is not a server timestamp. Otherwise the map must have a "__type__" entry whose
 * text is "server_timestamp".
 */
fun isServerTimestamp(value: B2.k0_2?): Boolean {
    val type = if (value == null) null else value.w().i("__type__")
    return type != null && "server_timestamp" == type.y()
}

fun ReviewType.isTapType(): Boolean {
    return this == ReviewType.TapToReview || this == ReviewType.TapToReceipt
}

/**
 * Unpaid only when not marked paid, nothing has been paid, and there is a positive total. A total
 * of 500 with 0 paid is unpaid; a zero total or any partial payment is not.
 */
fun ParcelablePaymentRequest.isUnpaid(): Boolean {
    return !isPaid && paidAmount == 0L && totalAmount > 0L
}
